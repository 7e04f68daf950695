package com.calrorio.base;

public final class R {
  private R() {}

  public static final class attr {
    public static int backIcon = 2130968656;

    public static int backMarginBottom = 2130968657;

    public static int backMarginLeft = 2130968658;

    public static int backMarginRight = 2130968659;

    public static int backMarginTop = 2130968660;

    public static int backText = 2130968661;

    public static int backTextAppearance = 2130968662;

    public static int backTextColor = 2130968663;

    public static int backTextSize = 2130968664;

    public static int backVisible = 2130968665;

    public static int cl_contentLayoutId = 2130968815;

    public static int cl_emptyLayoutId = 2130968816;

    public static int cl_errorLayoutId = 2130968817;

    public static int cl_loadingLayoutId = 2130968818;

    public static int cl_unLoginLayoutId = 2130968819;

    public static int closeText = 2130968836;

    public static int closeTextAppearance = 2130968837;

    public static int closeTextColor = 2130968838;

    public static int closeTextSize = 2130968839;

    public static int closeVisible = 2130968840;

    public static int menuIcon = 2130969388;

    public static int menuMarginLeft = 2130969389;

    public static int menuMarginRight = 2130969390;

    public static int menuText = 2130969391;

    public static int menuViewLayout = 2130969392;

    public static int menuVisible = 2130969393;

    public static int subtitleTextSize = 2130969838;

    public static int subtitleVisible = 2130969840;

    public static int textDrawable = 2130969931;

    public static int textIsSelected = 2130969936;

    public static int textLeftBottomRadius = 2130969937;

    public static int textLeftTopRadius = 2130969938;

    public static int textNoBottomStroke = 2130969940;

    public static int textNoLeftStroke = 2130969941;

    public static int textNoRightStroke = 2130969942;

    public static int textNoTopStroke = 2130969943;

    public static int textNormalSolidColor = 2130969944;

    public static int textNormalTextColor = 2130969945;

    public static int textPressedSolidColor = 2130969951;

    public static int textRadius = 2130969952;

    public static int textRightBottomRadius = 2130969953;

    public static int textRightTopRadius = 2130969954;

    public static int textSelectedTextColor = 2130969955;

    public static int textStrokeColor = 2130969957;

    public static int textStrokeWidth = 2130969958;

    public static int titleTextSize = 2130970006;

    public static int titleVisible = 2130970008;

    public static int title_gravity = 2130970010;

    private attr() {}
  }

  public static final class color {
    public static int color333 = 2131099727;

    public static int colorAccent = 2131099728;

    public static int colorBlack = 2131099729;

    public static int colorCCC = 2131099731;

    public static int colorE1E1E1 = 2131099732;

    public static int colorEEE = 2131099733;

    public static int colorOnPrimary = 2131099736;

    public static int colorPrimary = 2131099737;

    public static int colorPrimaryVariant = 2131099739;

    public static int colorRed = 2131099740;

    public static int colorTrans = 2131099741;

    public static int colorWhite = 2131099742;

    public static int color_0084FE = 2131099744;

    public static int color_00FFEEEA = 2131099745;

    public static int color_010101 = 2131099746;

    public static int color_080808 = 2131099747;

    public static int color_0B0D2C = 2131099748;

    public static int color_0FAC65 = 2131099749;

    public static int color_111111 = 2131099750;

    public static int color_111827 = 2131099751;

    public static int color_167BFF = 2131099752;

    public static int color_171719 = 2131099753;

    public static int color_171722 = 2131099754;

    public static int color_181818 = 2131099755;

    public static int color_18181A = 2131099756;

    public static int color_191025 = 2131099758;

    public static int color_1A1A1A = 2131099759;

    public static int color_1A4E47 = 2131099760;

    public static int color_1B1B1B = 2131099761;

    public static int color_1BAC8A = 2131099762;

    public static int color_1C77E5 = 2131099763;

    public static int color_1D1D1F = 2131099764;

    public static int color_202020 = 2131099765;

    public static int color_20211D = 2131099766;

    public static int color_217CFF = 2131099767;

    public static int color_222222 = 2131099768;

    public static int color_232325 = 2131099769;

    public static int color_232428 = 2131099770;

    public static int color_2487FF = 2131099771;

    public static int color_252525 = 2131099772;

    public static int color_262728 = 2131099773;

    public static int color_26272C = 2131099774;

    public static int color_292c32 = 2131099775;

    public static int color_2B2B2D = 2131099776;

    public static int color_2B70F8 = 2131099777;

    public static int color_2C2724 = 2131099778;

    public static int color_2D2E32 = 2131099779;

    public static int color_2D68F5 = 2131099780;

    public static int color_2E3035 = 2131099781;

    public static int color_2F303A = 2131099782;

    public static int color_2c2c2c = 2131099783;

    public static int color_2f313b = 2131099784;

    public static int color_313131 = 2131099785;

    public static int color_323232 = 2131099786;

    public static int color_33000000 = 2131099787;

    public static int color_333435 = 2131099788;

    public static int color_3A82FA = 2131099789;

    public static int color_3F4145 = 2131099790;

    public static int color_41CAA9 = 2131099791;

    public static int color_424344 = 2131099792;

    public static int color_444444 = 2131099793;

    public static int color_4643E3 = 2131099794;

    public static int color_4940E2 = 2131099795;

    public static int color_4A9CFC = 2131099796;

    public static int color_4E4E4E = 2131099797;

    public static int color_4E4FFA = 2131099798;

    public static int color_5152FA = 2131099799;

    public static int color_555555 = 2131099800;

    public static int color_5E5F61 = 2131099801;

    public static int color_611DD1 = 2131099802;

    public static int color_66 = 2131099803;

    public static int color_6A6A6A = 2131099804;

    public static int color_7071FF = 2131099805;

    public static int color_795012 = 2131099806;

    public static int color_7D7D7D = 2131099807;

    public static int color_804E13 = 2131099808;

    public static int color_878787 = 2131099809;

    public static int color_8A8A8A = 2131099810;

    public static int color_8E929E = 2131099811;

    public static int color_901A1A1A = 2131099812;

    public static int color_9777E3 = 2131099813;

    public static int color_999999 = 2131099814;

    public static int color_99FFFFFF = 2131099815;

    public static int color_9A989D = 2131099816;

    public static int color_9B9B9B = 2131099817;

    public static int color_9CA3Af = 2131099818;

    public static int color_A393F8 = 2131099819;

    public static int color_A4A4A4 = 2131099820;

    public static int color_A7A8AA = 2131099821;

    public static int color_A7CFFF = 2131099822;

    public static int color_A8A8A8 = 2131099823;

    public static int color_B0B0B0 = 2131099824;

    public static int color_B3B4B7 = 2131099825;

    public static int color_CCFFFFFF = 2131099826;

    public static int color_CDCDCD = 2131099827;

    public static int color_DDDDDD = 2131099828;

    public static int color_E0504C = 2131099829;

    public static int color_E1DFEC = 2131099830;

    public static int color_E5E5E5 = 2131099831;

    public static int color_E6E2DD = 2131099832;

    public static int color_E7F5FF = 2131099833;

    public static int color_E8E8E8 = 2131099834;

    public static int color_EAEAEB = 2131099835;

    public static int color_EDA043 = 2131099836;

    public static int color_EFEFEF = 2131099837;

    public static int color_F0F5FF = 2131099838;

    public static int color_F2827F = 2131099839;

    public static int color_F2F8FF = 2131099840;

    public static int color_F5F6FA = 2131099841;

    public static int color_F6F6F6 = 2131099842;

    public static int color_F7C67E = 2131099843;

    public static int color_F7F7F7 = 2131099844;

    public static int color_F8F8F8 = 2131099845;

    public static int color_F9FAFC = 2131099846;

    public static int color_FCD23D = 2131099847;

    public static int color_FD4A35 = 2131099848;

    public static int color_FD6648 = 2131099849;

    public static int color_FDD47C = 2131099850;

    public static int color_FF1214 = 2131099851;

    public static int color_FF4028 = 2131099852;

    public static int color_FF601C = 2131099853;

    public static int color_FF6227 = 2131099854;

    public static int color_FF7256 = 2131099855;

    public static int color_FFBD88 = 2131099856;

    public static int color_FFC100 = 2131099857;

    public static int color_FFC41E = 2131099858;

    public static int color_FFC5C3 = 2131099859;

    public static int color_FFC62A = 2131099860;

    public static int color_FFCC5E = 2131099861;

    public static int color_FFDA2B = 2131099862;

    public static int color_FFE1DA = 2131099863;

    public static int color_FFEAD0 = 2131099864;

    public static int color_FFEAE5 = 2131099865;

    public static int color_FFEC60 = 2131099866;

    public static int color_FFEEEA = 2131099867;

    public static int color_FFEFD7 = 2131099868;

    public static int color_FFF2CB = 2131099869;

    public static int color_FFF8C2 = 2131099870;

    public static int color_lineBg = 2131099875;

    private color() {}
  }

  public static final class dimen {
    public static int dp_0_1 = 2131165333;

    public static int dp_0_5 = 2131165334;

    public static int dp_1 = 2131165335;

    public static int dp_10 = 2131165336;

    public static int dp_100 = 2131165337;

    public static int dp_101 = 2131165338;

    public static int dp_102 = 2131165339;

    public static int dp_103 = 2131165340;

    public static int dp_104 = 2131165341;

    public static int dp_105 = 2131165342;

    public static int dp_106 = 2131165343;

    public static int dp_107 = 2131165344;

    public static int dp_108 = 2131165345;

    public static int dp_109 = 2131165346;

    public static int dp_10_5 = 2131165347;

    public static int dp_11 = 2131165348;

    public static int dp_110 = 2131165349;

    public static int dp_111 = 2131165350;

    public static int dp_112 = 2131165351;

    public static int dp_113 = 2131165352;

    public static int dp_114 = 2131165353;

    public static int dp_115 = 2131165354;

    public static int dp_116 = 2131165355;

    public static int dp_117 = 2131165356;

    public static int dp_118 = 2131165357;

    public static int dp_119 = 2131165358;

    public static int dp_11_5 = 2131165359;

    public static int dp_12 = 2131165360;

    public static int dp_120 = 2131165361;

    public static int dp_121 = 2131165362;

    public static int dp_122 = 2131165363;

    public static int dp_123 = 2131165364;

    public static int dp_124 = 2131165365;

    public static int dp_125 = 2131165366;

    public static int dp_126 = 2131165367;

    public static int dp_127 = 2131165368;

    public static int dp_128 = 2131165369;

    public static int dp_129 = 2131165370;

    public static int dp_12_5 = 2131165371;

    public static int dp_13 = 2131165372;

    public static int dp_130 = 2131165373;

    public static int dp_131 = 2131165374;

    public static int dp_132 = 2131165375;

    public static int dp_133 = 2131165376;

    public static int dp_134 = 2131165377;

    public static int dp_135 = 2131165378;

    public static int dp_136 = 2131165379;

    public static int dp_137 = 2131165380;

    public static int dp_138 = 2131165381;

    public static int dp_139 = 2131165382;

    public static int dp_13_5 = 2131165383;

    public static int dp_14 = 2131165384;

    public static int dp_140 = 2131165385;

    public static int dp_141 = 2131165386;

    public static int dp_142 = 2131165387;

    public static int dp_143 = 2131165388;

    public static int dp_144 = 2131165389;

    public static int dp_145 = 2131165390;

    public static int dp_146 = 2131165391;

    public static int dp_147 = 2131165392;

    public static int dp_148 = 2131165393;

    public static int dp_149 = 2131165394;

    public static int dp_14_5 = 2131165395;

    public static int dp_15 = 2131165396;

    public static int dp_150 = 2131165397;

    public static int dp_151 = 2131165398;

    public static int dp_152 = 2131165399;

    public static int dp_153 = 2131165400;

    public static int dp_154 = 2131165401;

    public static int dp_155 = 2131165402;

    public static int dp_156 = 2131165403;

    public static int dp_157 = 2131165404;

    public static int dp_158 = 2131165405;

    public static int dp_159 = 2131165406;

    public static int dp_15_5 = 2131165407;

    public static int dp_16 = 2131165408;

    public static int dp_160 = 2131165409;

    public static int dp_161 = 2131165410;

    public static int dp_162 = 2131165411;

    public static int dp_163 = 2131165412;

    public static int dp_164 = 2131165413;

    public static int dp_165 = 2131165414;

    public static int dp_166 = 2131165415;

    public static int dp_167 = 2131165416;

    public static int dp_168 = 2131165417;

    public static int dp_169 = 2131165418;

    public static int dp_16_5 = 2131165419;

    public static int dp_17 = 2131165420;

    public static int dp_170 = 2131165421;

    public static int dp_171 = 2131165422;

    public static int dp_172 = 2131165423;

    public static int dp_173 = 2131165424;

    public static int dp_174 = 2131165425;

    public static int dp_175 = 2131165426;

    public static int dp_176 = 2131165427;

    public static int dp_177 = 2131165428;

    public static int dp_178 = 2131165429;

    public static int dp_179 = 2131165430;

    public static int dp_17_5 = 2131165431;

    public static int dp_18 = 2131165432;

    public static int dp_180 = 2131165433;

    public static int dp_181 = 2131165434;

    public static int dp_182 = 2131165435;

    public static int dp_183 = 2131165436;

    public static int dp_184 = 2131165437;

    public static int dp_185 = 2131165438;

    public static int dp_186 = 2131165439;

    public static int dp_187 = 2131165440;

    public static int dp_188 = 2131165441;

    public static int dp_189 = 2131165442;

    public static int dp_18_5 = 2131165443;

    public static int dp_19 = 2131165444;

    public static int dp_190 = 2131165445;

    public static int dp_191 = 2131165446;

    public static int dp_192 = 2131165447;

    public static int dp_193 = 2131165448;

    public static int dp_194 = 2131165449;

    public static int dp_195 = 2131165450;

    public static int dp_196 = 2131165451;

    public static int dp_197 = 2131165452;

    public static int dp_198 = 2131165453;

    public static int dp_199 = 2131165454;

    public static int dp_19_5 = 2131165455;

    public static int dp_1_5 = 2131165456;

    public static int dp_2 = 2131165457;

    public static int dp_20 = 2131165458;

    public static int dp_200 = 2131165459;

    public static int dp_201 = 2131165460;

    public static int dp_202 = 2131165461;

    public static int dp_203 = 2131165462;

    public static int dp_204 = 2131165463;

    public static int dp_205 = 2131165464;

    public static int dp_206 = 2131165465;

    public static int dp_207 = 2131165466;

    public static int dp_208 = 2131165467;

    public static int dp_209 = 2131165468;

    public static int dp_20_5 = 2131165469;

    public static int dp_21 = 2131165470;

    public static int dp_210 = 2131165471;

    public static int dp_211 = 2131165472;

    public static int dp_212 = 2131165473;

    public static int dp_213 = 2131165474;

    public static int dp_214 = 2131165475;

    public static int dp_215 = 2131165476;

    public static int dp_216 = 2131165477;

    public static int dp_217 = 2131165478;

    public static int dp_218 = 2131165479;

    public static int dp_219 = 2131165480;

    public static int dp_22 = 2131165481;

    public static int dp_220 = 2131165482;

    public static int dp_221 = 2131165483;

    public static int dp_222 = 2131165484;

    public static int dp_223 = 2131165485;

    public static int dp_224 = 2131165486;

    public static int dp_225 = 2131165487;

    public static int dp_226 = 2131165488;

    public static int dp_227 = 2131165489;

    public static int dp_228 = 2131165490;

    public static int dp_229 = 2131165491;

    public static int dp_23 = 2131165492;

    public static int dp_230 = 2131165493;

    public static int dp_231 = 2131165494;

    public static int dp_232 = 2131165495;

    public static int dp_233 = 2131165496;

    public static int dp_234 = 2131165497;

    public static int dp_235 = 2131165498;

    public static int dp_236 = 2131165499;

    public static int dp_237 = 2131165500;

    public static int dp_238 = 2131165501;

    public static int dp_239 = 2131165502;

    public static int dp_24 = 2131165503;

    public static int dp_240 = 2131165504;

    public static int dp_241 = 2131165505;

    public static int dp_242 = 2131165506;

    public static int dp_243 = 2131165507;

    public static int dp_244 = 2131165508;

    public static int dp_245 = 2131165509;

    public static int dp_246 = 2131165510;

    public static int dp_247 = 2131165511;

    public static int dp_248 = 2131165512;

    public static int dp_249 = 2131165513;

    public static int dp_25 = 2131165514;

    public static int dp_250 = 2131165515;

    public static int dp_251 = 2131165516;

    public static int dp_252 = 2131165517;

    public static int dp_253 = 2131165518;

    public static int dp_254 = 2131165519;

    public static int dp_255 = 2131165520;

    public static int dp_256 = 2131165521;

    public static int dp_257 = 2131165522;

    public static int dp_258 = 2131165523;

    public static int dp_259 = 2131165524;

    public static int dp_26 = 2131165525;

    public static int dp_260 = 2131165526;

    public static int dp_261 = 2131165527;

    public static int dp_262 = 2131165528;

    public static int dp_263 = 2131165529;

    public static int dp_264 = 2131165530;

    public static int dp_265 = 2131165531;

    public static int dp_266 = 2131165532;

    public static int dp_267 = 2131165533;

    public static int dp_268 = 2131165534;

    public static int dp_269 = 2131165535;

    public static int dp_27 = 2131165536;

    public static int dp_270 = 2131165537;

    public static int dp_271 = 2131165538;

    public static int dp_272 = 2131165539;

    public static int dp_273 = 2131165540;

    public static int dp_274 = 2131165541;

    public static int dp_275 = 2131165542;

    public static int dp_276 = 2131165543;

    public static int dp_277 = 2131165544;

    public static int dp_278 = 2131165545;

    public static int dp_279 = 2131165546;

    public static int dp_28 = 2131165547;

    public static int dp_280 = 2131165548;

    public static int dp_281 = 2131165549;

    public static int dp_282 = 2131165550;

    public static int dp_283 = 2131165551;

    public static int dp_284 = 2131165552;

    public static int dp_285 = 2131165553;

    public static int dp_286 = 2131165554;

    public static int dp_287 = 2131165555;

    public static int dp_288 = 2131165556;

    public static int dp_289 = 2131165557;

    public static int dp_29 = 2131165558;

    public static int dp_290 = 2131165559;

    public static int dp_291 = 2131165560;

    public static int dp_292 = 2131165561;

    public static int dp_293 = 2131165562;

    public static int dp_294 = 2131165563;

    public static int dp_295 = 2131165564;

    public static int dp_296 = 2131165565;

    public static int dp_297 = 2131165566;

    public static int dp_298 = 2131165567;

    public static int dp_299 = 2131165568;

    public static int dp_2_5 = 2131165569;

    public static int dp_3 = 2131165570;

    public static int dp_30 = 2131165571;

    public static int dp_300 = 2131165572;

    public static int dp_301 = 2131165573;

    public static int dp_302 = 2131165574;

    public static int dp_303 = 2131165575;

    public static int dp_304 = 2131165576;

    public static int dp_305 = 2131165577;

    public static int dp_306 = 2131165578;

    public static int dp_307 = 2131165579;

    public static int dp_308 = 2131165580;

    public static int dp_309 = 2131165581;

    public static int dp_31 = 2131165582;

    public static int dp_310 = 2131165583;

    public static int dp_311 = 2131165584;

    public static int dp_312 = 2131165585;

    public static int dp_313 = 2131165586;

    public static int dp_314 = 2131165587;

    public static int dp_315 = 2131165588;

    public static int dp_316 = 2131165589;

    public static int dp_317 = 2131165590;

    public static int dp_318 = 2131165591;

    public static int dp_319 = 2131165592;

    public static int dp_32 = 2131165593;

    public static int dp_320 = 2131165594;

    public static int dp_321 = 2131165595;

    public static int dp_322 = 2131165596;

    public static int dp_323 = 2131165597;

    public static int dp_324 = 2131165598;

    public static int dp_325 = 2131165599;

    public static int dp_326 = 2131165600;

    public static int dp_327 = 2131165601;

    public static int dp_328 = 2131165602;

    public static int dp_329 = 2131165603;

    public static int dp_33 = 2131165604;

    public static int dp_330 = 2131165605;

    public static int dp_331 = 2131165606;

    public static int dp_332 = 2131165607;

    public static int dp_333 = 2131165608;

    public static int dp_334 = 2131165609;

    public static int dp_335 = 2131165610;

    public static int dp_336 = 2131165611;

    public static int dp_337 = 2131165612;

    public static int dp_338 = 2131165613;

    public static int dp_339 = 2131165614;

    public static int dp_34 = 2131165615;

    public static int dp_340 = 2131165616;

    public static int dp_341 = 2131165617;

    public static int dp_342 = 2131165618;

    public static int dp_343 = 2131165619;

    public static int dp_344 = 2131165620;

    public static int dp_345 = 2131165621;

    public static int dp_346 = 2131165622;

    public static int dp_347 = 2131165623;

    public static int dp_348 = 2131165624;

    public static int dp_349 = 2131165625;

    public static int dp_35 = 2131165626;

    public static int dp_350 = 2131165627;

    public static int dp_351 = 2131165628;

    public static int dp_352 = 2131165629;

    public static int dp_353 = 2131165630;

    public static int dp_354 = 2131165631;

    public static int dp_355 = 2131165632;

    public static int dp_356 = 2131165633;

    public static int dp_357 = 2131165634;

    public static int dp_358 = 2131165635;

    public static int dp_359 = 2131165636;

    public static int dp_36 = 2131165637;

    public static int dp_360 = 2131165638;

    public static int dp_365 = 2131165639;

    public static int dp_37 = 2131165640;

    public static int dp_370 = 2131165641;

    public static int dp_371 = 2131165642;

    public static int dp_372 = 2131165643;

    public static int dp_373 = 2131165644;

    public static int dp_374 = 2131165645;

    public static int dp_375 = 2131165646;

    public static int dp_376 = 2131165647;

    public static int dp_377 = 2131165648;

    public static int dp_378 = 2131165649;

    public static int dp_379 = 2131165650;

    public static int dp_38 = 2131165651;

    public static int dp_380 = 2131165652;

    public static int dp_381 = 2131165653;

    public static int dp_382 = 2131165654;

    public static int dp_383 = 2131165655;

    public static int dp_384 = 2131165656;

    public static int dp_385 = 2131165657;

    public static int dp_386 = 2131165658;

    public static int dp_387 = 2131165659;

    public static int dp_388 = 2131165660;

    public static int dp_389 = 2131165661;

    public static int dp_39 = 2131165662;

    public static int dp_390 = 2131165663;

    public static int dp_391 = 2131165664;

    public static int dp_392 = 2131165665;

    public static int dp_393 = 2131165666;

    public static int dp_394 = 2131165667;

    public static int dp_395 = 2131165668;

    public static int dp_396 = 2131165669;

    public static int dp_397 = 2131165670;

    public static int dp_398 = 2131165671;

    public static int dp_399 = 2131165672;

    public static int dp_3_5 = 2131165673;

    public static int dp_4 = 2131165674;

    public static int dp_40 = 2131165675;

    public static int dp_400 = 2131165676;

    public static int dp_401 = 2131165677;

    public static int dp_402 = 2131165678;

    public static int dp_403 = 2131165679;

    public static int dp_404 = 2131165680;

    public static int dp_405 = 2131165681;

    public static int dp_406 = 2131165682;

    public static int dp_407 = 2131165683;

    public static int dp_408 = 2131165684;

    public static int dp_409 = 2131165685;

    public static int dp_41 = 2131165686;

    public static int dp_410 = 2131165687;

    public static int dp_411 = 2131165688;

    public static int dp_412 = 2131165689;

    public static int dp_413 = 2131165690;

    public static int dp_414 = 2131165691;

    public static int dp_415 = 2131165692;

    public static int dp_416 = 2131165693;

    public static int dp_417 = 2131165694;

    public static int dp_418 = 2131165695;

    public static int dp_419 = 2131165696;

    public static int dp_42 = 2131165697;

    public static int dp_420 = 2131165698;

    public static int dp_421 = 2131165699;

    public static int dp_422 = 2131165700;

    public static int dp_423 = 2131165701;

    public static int dp_424 = 2131165702;

    public static int dp_425 = 2131165703;

    public static int dp_426 = 2131165704;

    public static int dp_427 = 2131165705;

    public static int dp_428 = 2131165706;

    public static int dp_429 = 2131165707;

    public static int dp_43 = 2131165708;

    public static int dp_430 = 2131165709;

    public static int dp_431 = 2131165710;

    public static int dp_432 = 2131165711;

    public static int dp_433 = 2131165712;

    public static int dp_434 = 2131165713;

    public static int dp_435 = 2131165714;

    public static int dp_436 = 2131165715;

    public static int dp_437 = 2131165716;

    public static int dp_438 = 2131165717;

    public static int dp_439 = 2131165718;

    public static int dp_44 = 2131165719;

    public static int dp_440 = 2131165720;

    public static int dp_441 = 2131165721;

    public static int dp_442 = 2131165722;

    public static int dp_443 = 2131165723;

    public static int dp_444 = 2131165724;

    public static int dp_445 = 2131165725;

    public static int dp_446 = 2131165726;

    public static int dp_447 = 2131165727;

    public static int dp_448 = 2131165728;

    public static int dp_449 = 2131165729;

    public static int dp_45 = 2131165730;

    public static int dp_450 = 2131165731;

    public static int dp_451 = 2131165732;

    public static int dp_452 = 2131165733;

    public static int dp_453 = 2131165734;

    public static int dp_454 = 2131165735;

    public static int dp_455 = 2131165736;

    public static int dp_456 = 2131165737;

    public static int dp_457 = 2131165738;

    public static int dp_458 = 2131165739;

    public static int dp_459 = 2131165740;

    public static int dp_46 = 2131165741;

    public static int dp_460 = 2131165742;

    public static int dp_461 = 2131165743;

    public static int dp_462 = 2131165744;

    public static int dp_463 = 2131165745;

    public static int dp_464 = 2131165746;

    public static int dp_465 = 2131165747;

    public static int dp_466 = 2131165748;

    public static int dp_467 = 2131165749;

    public static int dp_468 = 2131165750;

    public static int dp_469 = 2131165751;

    public static int dp_47 = 2131165752;

    public static int dp_470 = 2131165753;

    public static int dp_471 = 2131165754;

    public static int dp_472 = 2131165755;

    public static int dp_473 = 2131165756;

    public static int dp_474 = 2131165757;

    public static int dp_475 = 2131165758;

    public static int dp_476 = 2131165759;

    public static int dp_477 = 2131165760;

    public static int dp_478 = 2131165761;

    public static int dp_479 = 2131165762;

    public static int dp_48 = 2131165763;

    public static int dp_480 = 2131165764;

    public static int dp_481 = 2131165765;

    public static int dp_482 = 2131165766;

    public static int dp_483 = 2131165767;

    public static int dp_484 = 2131165768;

    public static int dp_485 = 2131165769;

    public static int dp_486 = 2131165770;

    public static int dp_487 = 2131165771;

    public static int dp_488 = 2131165772;

    public static int dp_489 = 2131165773;

    public static int dp_49 = 2131165774;

    public static int dp_490 = 2131165775;

    public static int dp_491 = 2131165776;

    public static int dp_492 = 2131165777;

    public static int dp_493 = 2131165778;

    public static int dp_494 = 2131165779;

    public static int dp_495 = 2131165780;

    public static int dp_496 = 2131165781;

    public static int dp_497 = 2131165782;

    public static int dp_498 = 2131165783;

    public static int dp_499 = 2131165784;

    public static int dp_4_5 = 2131165785;

    public static int dp_5 = 2131165786;

    public static int dp_50 = 2131165787;

    public static int dp_500 = 2131165788;

    public static int dp_51 = 2131165789;

    public static int dp_52 = 2131165790;

    public static int dp_53 = 2131165791;

    public static int dp_54 = 2131165792;

    public static int dp_55 = 2131165793;

    public static int dp_56 = 2131165794;

    public static int dp_57 = 2131165795;

    public static int dp_58 = 2131165796;

    public static int dp_59 = 2131165797;

    public static int dp_5_5 = 2131165798;

    public static int dp_6 = 2131165799;

    public static int dp_60 = 2131165800;

    public static int dp_600 = 2131165801;

    public static int dp_61 = 2131165802;

    public static int dp_62 = 2131165803;

    public static int dp_63 = 2131165804;

    public static int dp_64 = 2131165805;

    public static int dp_640 = 2131165806;

    public static int dp_65 = 2131165807;

    public static int dp_66 = 2131165808;

    public static int dp_67 = 2131165809;

    public static int dp_68 = 2131165810;

    public static int dp_69 = 2131165811;

    public static int dp_6_5 = 2131165812;

    public static int dp_7 = 2131165813;

    public static int dp_70 = 2131165814;

    public static int dp_71 = 2131165815;

    public static int dp_72 = 2131165816;

    public static int dp_720 = 2131165817;

    public static int dp_73 = 2131165818;

    public static int dp_74 = 2131165819;

    public static int dp_75 = 2131165820;

    public static int dp_76 = 2131165821;

    public static int dp_77 = 2131165822;

    public static int dp_78 = 2131165823;

    public static int dp_79 = 2131165824;

    public static int dp_7_5 = 2131165825;

    public static int dp_8 = 2131165826;

    public static int dp_80 = 2131165827;

    public static int dp_81 = 2131165828;

    public static int dp_82 = 2131165829;

    public static int dp_83 = 2131165830;

    public static int dp_84 = 2131165831;

    public static int dp_85 = 2131165832;

    public static int dp_86 = 2131165833;

    public static int dp_87 = 2131165834;

    public static int dp_88 = 2131165835;

    public static int dp_89 = 2131165836;

    public static int dp_8_5 = 2131165837;

    public static int dp_9 = 2131165838;

    public static int dp_90 = 2131165839;

    public static int dp_91 = 2131165840;

    public static int dp_92 = 2131165841;

    public static int dp_93 = 2131165842;

    public static int dp_94 = 2131165843;

    public static int dp_95 = 2131165844;

    public static int dp_96 = 2131165845;

    public static int dp_97 = 2131165846;

    public static int dp_98 = 2131165847;

    public static int dp_99 = 2131165848;

    public static int dp_9_5 = 2131165849;

    public static int dp_m_1 = 2131165850;

    public static int dp_m_10 = 2131165851;

    public static int dp_m_100 = 2131165852;

    public static int dp_m_11 = 2131165853;

    public static int dp_m_12 = 2131165854;

    public static int dp_m_13 = 2131165855;

    public static int dp_m_14 = 2131165856;

    public static int dp_m_15 = 2131165857;

    public static int dp_m_16 = 2131165858;

    public static int dp_m_17 = 2131165859;

    public static int dp_m_18 = 2131165860;

    public static int dp_m_19 = 2131165861;

    public static int dp_m_1_5 = 2131165862;

    public static int dp_m_2 = 2131165863;

    public static int dp_m_20 = 2131165864;

    public static int dp_m_21 = 2131165865;

    public static int dp_m_22 = 2131165866;

    public static int dp_m_23 = 2131165867;

    public static int dp_m_24 = 2131165868;

    public static int dp_m_25 = 2131165869;

    public static int dp_m_26 = 2131165870;

    public static int dp_m_27 = 2131165871;

    public static int dp_m_28 = 2131165872;

    public static int dp_m_29 = 2131165873;

    public static int dp_m_2_5 = 2131165874;

    public static int dp_m_3 = 2131165875;

    public static int dp_m_30 = 2131165876;

    public static int dp_m_31 = 2131165877;

    public static int dp_m_32 = 2131165878;

    public static int dp_m_33 = 2131165879;

    public static int dp_m_34 = 2131165880;

    public static int dp_m_35 = 2131165881;

    public static int dp_m_36 = 2131165882;

    public static int dp_m_37 = 2131165883;

    public static int dp_m_38 = 2131165884;

    public static int dp_m_39 = 2131165885;

    public static int dp_m_3_5 = 2131165886;

    public static int dp_m_4 = 2131165887;

    public static int dp_m_40 = 2131165888;

    public static int dp_m_41 = 2131165889;

    public static int dp_m_42 = 2131165890;

    public static int dp_m_43 = 2131165891;

    public static int dp_m_44 = 2131165892;

    public static int dp_m_45 = 2131165893;

    public static int dp_m_46 = 2131165894;

    public static int dp_m_47 = 2131165895;

    public static int dp_m_48 = 2131165896;

    public static int dp_m_49 = 2131165897;

    public static int dp_m_4_5 = 2131165898;

    public static int dp_m_5 = 2131165899;

    public static int dp_m_50 = 2131165900;

    public static int dp_m_51 = 2131165901;

    public static int dp_m_52 = 2131165902;

    public static int dp_m_53 = 2131165903;

    public static int dp_m_54 = 2131165904;

    public static int dp_m_55 = 2131165905;

    public static int dp_m_56 = 2131165906;

    public static int dp_m_57 = 2131165907;

    public static int dp_m_58 = 2131165908;

    public static int dp_m_59 = 2131165909;

    public static int dp_m_6 = 2131165910;

    public static int dp_m_60 = 2131165911;

    public static int dp_m_61 = 2131165912;

    public static int dp_m_62 = 2131165913;

    public static int dp_m_63 = 2131165914;

    public static int dp_m_64 = 2131165915;

    public static int dp_m_65 = 2131165916;

    public static int dp_m_66 = 2131165917;

    public static int dp_m_67 = 2131165918;

    public static int dp_m_68 = 2131165919;

    public static int dp_m_69 = 2131165920;

    public static int dp_m_7 = 2131165921;

    public static int dp_m_70 = 2131165922;

    public static int dp_m_71 = 2131165923;

    public static int dp_m_72 = 2131165924;

    public static int dp_m_73 = 2131165925;

    public static int dp_m_74 = 2131165926;

    public static int dp_m_75 = 2131165927;

    public static int dp_m_76 = 2131165928;

    public static int dp_m_77 = 2131165929;

    public static int dp_m_78 = 2131165930;

    public static int dp_m_79 = 2131165931;

    public static int dp_m_8 = 2131165932;

    public static int dp_m_80 = 2131165933;

    public static int dp_m_81 = 2131165934;

    public static int dp_m_82 = 2131165935;

    public static int dp_m_83 = 2131165936;

    public static int dp_m_84 = 2131165937;

    public static int dp_m_85 = 2131165938;

    public static int dp_m_86 = 2131165939;

    public static int dp_m_87 = 2131165940;

    public static int dp_m_88 = 2131165941;

    public static int dp_m_89 = 2131165942;

    public static int dp_m_9 = 2131165943;

    public static int dp_m_90 = 2131165944;

    public static int dp_m_91 = 2131165945;

    public static int dp_m_92 = 2131165946;

    public static int dp_m_93 = 2131165947;

    public static int dp_m_94 = 2131165948;

    public static int dp_m_95 = 2131165949;

    public static int dp_m_96 = 2131165950;

    public static int dp_m_97 = 2131165951;

    public static int dp_m_98 = 2131165952;

    public static int dp_m_99 = 2131165953;

    public static int ms__item_height = 2131166004;

    public static int ms__padding_left = 2131166005;

    public static int ms__padding_top = 2131166006;

    public static int ms__popup_padding_left = 2131166007;

    public static int ms__popup_padding_top = 2131166008;

    public static int sp_10 = 2131166228;

    public static int sp_11 = 2131166229;

    public static int sp_12 = 2131166230;

    public static int sp_13 = 2131166231;

    public static int sp_14 = 2131166232;

    public static int sp_15 = 2131166233;

    public static int sp_16 = 2131166234;

    public static int sp_17 = 2131166235;

    public static int sp_18 = 2131166236;

    public static int sp_19 = 2131166237;

    public static int sp_20 = 2131166238;

    public static int sp_21 = 2131166239;

    public static int sp_22 = 2131166240;

    public static int sp_23 = 2131166241;

    public static int sp_24 = 2131166242;

    public static int sp_25 = 2131166243;

    public static int sp_26 = 2131166244;

    public static int sp_28 = 2131166245;

    public static int sp_29 = 2131166246;

    public static int sp_30 = 2131166247;

    public static int sp_31 = 2131166248;

    public static int sp_32 = 2131166249;

    public static int sp_33 = 2131166250;

    public static int sp_34 = 2131166251;

    public static int sp_35 = 2131166252;

    public static int sp_36 = 2131166253;

    public static int sp_37 = 2131166254;

    public static int sp_38 = 2131166255;

    public static int sp_39 = 2131166256;

    public static int sp_40 = 2131166257;

    public static int sp_42 = 2131166258;

    public static int sp_48 = 2131166259;

    public static int sp_6 = 2131166260;

    public static int sp_7 = 2131166261;

    public static int sp_8 = 2131166262;

    public static int sp_9 = 2131166263;

    private dimen() {}
  }

  public static final class drawable {
    public static int back_icon = 2131230821;

    public static int drawable_white_radius10 = 2131230878;

    public static int ic_back = 2131230968;

    public static int ic_image_default = 2131230985;

    public static int ic_image_error = 2131230986;

    public static int ic_launcher_background = 2131230989;

    public static int shape_round = 2131231057;

    public static int shape_round__frame_primary_10 = 2131231058;

    public static int shape_round_btn_white = 2131231059;

    public static int shape_round_primary_10 = 2131231060;

    public static int shape_round_trans_10 = 2131231061;

    public static int shape_round_white_10 = 2131231062;

    private drawable() {}
  }

  public static final class id {
    public static int appbar = 2131296367;

    public static int back = 2131296400;

    public static int base_translation_y = 2131296409;

    public static int cancel = 2131296448;

    public static int cancel_btn = 2131296450;

    public static int close = 2131296508;

    public static int content = 2131296517;

    public static int itemView = 2131296730;

    public static int iv_dialog_close = 2131296753;

    public static int loadview = 2131296821;

    public static int menu = 2131296859;

    public static int setting_btn = 2131297095;

    public static int submit = 2131297149;

    public static int title = 2131297206;

    public static int toolbar = 2131297213;

    public static int toolbar_title = 2131297215;

    public static int tv_tips_one = 2131297302;

    public static int tv_tips_two = 2131297303;

    public static int tv_title = 2131297304;

    private id() {}
  }

  public static final class layout {
    public static int adapter_base_recyclerview = 2131492934;

    public static int dialog_commom = 2131492967;

    public static int dialog_loading = 2131492968;

    public static int dialog_setting_permission_tips = 2131492972;

    public static int dialog_video_merge_loading = 2131492974;

    public static int layout_toolbar = 2131493078;

    public static int toolbar_fullscreen_layout = 2131493170;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_back = 2131558592;

    public static int ic_back_white = 2131558593;

    public static int ic_black_back = 2131558594;

    public static int ic_common_dialog_close = 2131558606;

    public static int ic_image_placeholder = 2131558642;

    public static int ic_white_back = 2131558708;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131755072;

    public static int network_no = 2131755203;

    public static int network_no_message = 2131755204;

    public static int permission_cancel = 2131755211;

    public static int permission_confirm = 2131755212;

    public static int permission_hint = 2131755213;

    public static int permission_warn = 2131755215;

    public static int refresh_header_loading = 2131755220;

    public static int str_app_setting = 2131755253;

    public static int str_bracket_off = 2131755262;

    public static int str_dialog_common_title = 2131755297;

    public static int str_give_up_photo = 2131755314;

    public static int str_request_permission_camera = 2131755375;

    public static int str_request_permission_camera_tips = 2131755376;

    public static int str_request_permission_location = 2131755377;

    public static int str_request_permission_location_tips = 2131755378;

    public static int str_request_permission_record = 2131755379;

    public static int str_request_permission_record_tips = 2131755380;

    public static int str_request_permission_storage = 2131755381;

    public static int str_request_permission_storage_tips = 2131755382;

    public static int str_request_permissions_fail_kf = 2131755383;

    public static int str_request_permissions_fail_setting = 2131755384;

    public static int str_request_permissions_fail_title = 2131755385;

    public static int str_setting_audio_permission_tips_one = 2131755409;

    public static int str_setting_audio_permission_tips_two = 2131755410;

    public static int str_setting_audio_permission_title = 2131755411;

    public static int str_setting_camera_permission_tips_one = 2131755412;

    public static int str_setting_camera_permission_tips_two = 2131755413;

    public static int str_setting_camera_permission_title = 2131755414;

    public static int str_setting_location_permission_tips_one = 2131755415;

    public static int str_setting_location_permission_tips_two = 2131755416;

    public static int str_setting_location_permission_title = 2131755417;

    public static int str_setting_storage_permission_tips_one = 2131755418;

    public static int str_setting_storage_permission_tips_two = 2131755419;

    public static int str_setting_storage_permission_title = 2131755420;

    public static int str_user_id = 2131755460;

    private string() {}
  }

  public static final class style {
    public static int Theme_AppTheme = 2131820970;

    public static int commdialog = 2131821296;

    private style() {}
  }

  public static final class styleable {
    public static int[] SwitchContentLayout = {2130968815, 2130968816, 2130968817, 2130968818, 2130968819};

    public static int SwitchContentLayout_cl_contentLayoutId;

    public static int SwitchContentLayout_cl_emptyLayoutId = 1;

    public static int SwitchContentLayout_cl_errorLayoutId = 2;

    public static int SwitchContentLayout_cl_loadingLayoutId = 3;

    public static int SwitchContentLayout_cl_unLoginLayoutId = 4;

    public static int[] TitleToolbar = {2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661,
        2130968662, 2130968663, 2130968664, 2130968665, 2130968836, 2130968837, 2130968838, 2130968839,
        2130968840, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969838,
        2130969840, 2130970006, 2130970008, 2130970010};

    public static int TitleToolbar_backIcon;

    public static int TitleToolbar_backMarginBottom = 1;

    public static int TitleToolbar_backMarginLeft = 2;

    public static int TitleToolbar_backMarginRight = 3;

    public static int TitleToolbar_backMarginTop = 4;

    public static int TitleToolbar_backText = 5;

    public static int TitleToolbar_backTextAppearance = 6;

    public static int TitleToolbar_backTextColor = 7;

    public static int TitleToolbar_backTextSize = 8;

    public static int TitleToolbar_backVisible = 9;

    public static int TitleToolbar_closeText = 10;

    public static int TitleToolbar_closeTextAppearance = 11;

    public static int TitleToolbar_closeTextColor = 12;

    public static int TitleToolbar_closeTextSize = 13;

    public static int TitleToolbar_closeVisible = 14;

    public static int TitleToolbar_menuIcon = 15;

    public static int TitleToolbar_menuMarginLeft = 16;

    public static int TitleToolbar_menuMarginRight = 17;

    public static int TitleToolbar_menuText = 18;

    public static int TitleToolbar_menuViewLayout = 19;

    public static int TitleToolbar_menuVisible = 20;

    public static int TitleToolbar_subtitleTextSize = 21;

    public static int TitleToolbar_subtitleVisible = 22;

    public static int TitleToolbar_titleTextSize = 23;

    public static int TitleToolbar_titleVisible = 24;

    public static int TitleToolbar_title_gravity = 25;

    public static int[] customTextView = {2130969931, 2130969936, 2130969937, 2130969938, 2130969940, 2130969941,
        2130969942, 2130969943, 2130969944, 2130969945, 2130969951, 2130969952, 2130969953, 2130969954,
        2130969955, 2130969957, 2130969958};

    public static int customTextView_textDrawable;

    public static int customTextView_textIsSelected = 1;

    public static int customTextView_textLeftBottomRadius = 2;

    public static int customTextView_textLeftTopRadius = 3;

    public static int customTextView_textNoBottomStroke = 4;

    public static int customTextView_textNoLeftStroke = 5;

    public static int customTextView_textNoRightStroke = 6;

    public static int customTextView_textNoTopStroke = 7;

    public static int customTextView_textNormalSolidColor = 8;

    public static int customTextView_textNormalTextColor = 9;

    public static int customTextView_textPressedSolidColor = 10;

    public static int customTextView_textRadius = 11;

    public static int customTextView_textRightBottomRadius = 12;

    public static int customTextView_textRightTopRadius = 13;

    public static int customTextView_textSelectedTextColor = 14;

    public static int customTextView_textStrokeColor = 15;

    public static int customTextView_textStrokeWidth = 16;

    private styleable() {}
  }

  public static final class xml {
    public static int network_security_config = 2131951619;

    private xml() {}
  }
}
