package br.com.milevel.abcanimal;

public final class R {
    public static final class animator {
        public static final int next_in = 0x7f040000;
        public static final int next_out = 0x7f040001;
        public static final int previous_in = 0x7f040002;
        public static final int previous_out = 0x7f040003;
    }
    public static final class drawable {
        public static final int a = 0x7f020000;
        public static final int araracontornos = 0x7f020008;
        public static final int arara01 = 0x7f020001;
        public static final int arara02 = 0x7f020002;
        public static final int arara03 = 0x7f020003;
        public static final int arara04 = 0x7f020004;
        public static final int arara05 = 0x7f020005;
        public static final int arara06 = 0x7f020006;
        public static final int arara07 = 0x7f020007;
        public static final int botao_a = 0x7f020009;
        public static final int botao_avancar = 0x7f02000b;
        public static final int botao_b = 0x7f02000c;
        public static final int botao_c = 0x7f02000d;
        public static final int botao_d = 0x7f02000e;
        public static final int botao_e = 0x7f02000f;
        public static final int botao_f = 0x7f020010;
        public static final int botao_g = 0x7f020011;
        public static final int botao_h = 0x7f020012;
        public static final int botao_i = 0x7f020013;
        public static final int botao_j = 0x7f020014;
        public static final int botao_k = 0x7f020015;
        public static final int botao_l = 0x7f020016;
        public static final int botao_m = 0x7f020017;
        public static final int botao_n = 0x7f020018;
        public static final int botao_o = 0x7f020019;
        public static final int botao_p = 0x7f02001a;
        public static final int botao_q = 0x7f02001b;
        public static final int botao_r = 0x7f02001c;
        public static final int botao_repetir = 0x7f02001d;
        public static final int botao_s = 0x7f02001e;
        public static final int botao_t = 0x7f02001f;
        public static final int botao_u = 0x7f020020;
        public static final int botao_v = 0x7f020021;
        public static final int botao_voltar_menu = 0x7f020022;
        public static final int botao_w = 0x7f020023;
        public static final int botao_x = 0x7f020024;
        public static final int botao_y = 0x7f020025;
        public static final int botao_z = 0x7f020026;
        public static final int cedil = 0x7f020027;
        public static final int cenario = 0x7f020028;
        public static final int e = 0x7f020029;
        public static final int elefantecontornos = 0x7f020031;
        public static final int elefante01 = 0x7f02002a;
        public static final int elefante02 = 0x7f02002b;
        public static final int elefante03 = 0x7f02002c;
        public static final int elefante04 = 0x7f02002d;
        public static final int elefante05 = 0x7f02002e;
        public static final int elefante06 = 0x7f02002f;
        public static final int elefante07 = 0x7f020030;
        public static final int f = 0x7f020032;
        public static final int g = 0x7f020033;
        public static final int i = 0x7f020034;
        public static final int iguanacontornos = 0x7f02003d;
        public static final int iguana01 = 0x7f020036;
        public static final int iguana04 = 0x7f020039;
        public static final int iguana05 = 0x7f02003a;
        public static final int iguana06 = 0x7f02003b;
        public static final int iguana07 = 0x7f02003c;
        public static final int iguana02 = 0x7f020037;
        public static final int iguana03 = 0x7f020038;
        public static final int l = 0x7f02003e;
        public static final int n = 0x7f020040;
        public static final int o = 0x7f020041;
        public static final int oncacontornos = 0x7f020049;
        public static final int onca01 = 0x7f020042;
        public static final int onca02 = 0x7f020043;
        public static final int onca03 = 0x7f020044;
        public static final int onca04 = 0x7f020045;
        public static final int onca05 = 0x7f020046;
        public static final int onca06 = 0x7f020047;
        public static final int onca07 = 0x7f020048;
        public static final int placa = 0x7f02004a;
        public static final int r = 0x7f02004b;
        public static final int s = 0x7f02004c;
        public static final int t = 0x7f02004d;
        public static final int tela_inicial_cenario = 0x7f02004e;
        public static final int u = 0x7f02004f;
        public static final int ursocontornos = 0x7f020057;
        public static final int urso01 = 0x7f020050;
        public static final int urso02 = 0x7f020051;
        public static final int urso03 = 0x7f020052;
        public static final int urso04 = 0x7f020053;
        public static final int urso05 = 0x7f020054;
        public static final int urso06 = 0x7f020055;
        public static final int urso07 = 0x7f020056;
    }
    public static final class id {
        public static final int btnPuzzle5 = 0x7f090009;
        public static final int container = 0x7f090002;
        public static final int mainMenu = 0x7f090000;
        public static final int btnPrevious = 0x7f090001;
        public static final int btnNext = 0x7f090003;
    }
    public static final class integer {
        public static final int card_flip_time_full = 0x7f060000;
    }
    public static final class layout {
        public static final int main_menu = 0x7f030000;
        public static final int menu_inicio = 0x7f030002;
    }
    public static final class raw {
        public static final int a = 0x7f050000;
        public static final int arara = 0x7f050001;
        public static final int ccedilha = 0x7f050002;
        public static final int drag_start = 0x7f050003;
        public static final int e = 0x7f050004;
        public static final int elefante = 0x7f050005;
        public static final int f = 0x7f050006;
        public static final int g = 0x7f050007;
        public static final int iguana = 0x7f050009;
        public static final int pecacolocada = 0x7f05000e;
        public static final int i = 0x7f050008;
        public static final int l = 0x7f05000a;
        public static final int n = 0x7f05000b;
        public static final int o = 0x7f05000c;
        public static final int onca = 0x7f05000d;
        public static final int r = 0x7f05000f;
        public static final int s = 0x7f050010;
        public static final int t = 0x7f050011;
        public static final int trilha = 0x7f050012;
        public static final int u = 0x7f050013;
        public static final int urso = 0x7f050014;
    }
    public static final class string {
        public static final int app_name = 0x7f070000;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
    }
}
