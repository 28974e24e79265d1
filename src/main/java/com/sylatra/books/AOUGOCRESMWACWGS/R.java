package com.sylatra.books.AOUGOCRESMWACWGS;

public final class R {

    public static final class array {
        public static int type_sorting = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int md_theme_dark_background = 2131100328;
        public static int md_theme_dark_error = 2131100329;
        public static int md_theme_dark_errorContainer = 2131100330;
        public static int md_theme_dark_inverseOnSurface = 2131100331;
        public static int md_theme_dark_inversePrimary = 2131100332;
        public static int md_theme_dark_inverseSurface = 2131100333;
        public static int md_theme_dark_onBackground = 2131100334;
        public static int md_theme_dark_onError = 2131100335;
        public static int md_theme_dark_onErrorContainer = 2131100336;
        public static int md_theme_dark_onPrimary = 2131100337;
        public static int md_theme_dark_onPrimaryContainer = 2131100338;
        public static int md_theme_dark_onSecondary = 2131100339;
        public static int md_theme_dark_onSecondaryContainer = 2131100340;
        public static int md_theme_dark_onSurface = 2131100341;
        public static int md_theme_dark_onSurfaceVariant = 2131100342;
        public static int md_theme_dark_onTertiary = 2131100343;
        public static int md_theme_dark_onTertiaryContainer = 2131100344;
        public static int md_theme_dark_outline = 2131100345;
        public static int md_theme_dark_outlineVariant = 2131100346;
        public static int md_theme_dark_primary = 2131100347;
        public static int md_theme_dark_primaryContainer = 2131100348;
        public static int md_theme_dark_scrim = 2131100349;
        public static int md_theme_dark_secondary = 2131100350;
        public static int md_theme_dark_secondaryContainer = 2131100351;
        public static int md_theme_dark_shadow = 2131100352;
        public static int md_theme_dark_surface = 2131100353;
        public static int md_theme_dark_surfaceTint = 2131100354;
        public static int md_theme_dark_surfaceVariant = 2131100355;
        public static int md_theme_dark_tertiary = 2131100356;
        public static int md_theme_dark_tertiaryContainer = 2131100357;
        public static int md_theme_light_background = 2131100358;
        public static int md_theme_light_error = 2131100359;
        public static int md_theme_light_errorContainer = 2131100360;
        public static int md_theme_light_inverseOnSurface = 2131100361;
        public static int md_theme_light_inversePrimary = 2131100362;
        public static int md_theme_light_inverseSurface = 2131100363;
        public static int md_theme_light_onBackground = 2131100364;
        public static int md_theme_light_onError = 2131100365;
        public static int md_theme_light_onErrorContainer = 2131100366;
        public static int md_theme_light_onPrimary = 2131100367;
        public static int md_theme_light_onPrimaryContainer = 2131100368;
        public static int md_theme_light_onSecondary = 2131100369;
        public static int md_theme_light_onSecondaryContainer = 2131100370;
        public static int md_theme_light_onSurface = 2131100371;
        public static int md_theme_light_onSurfaceVariant = 2131100372;
        public static int md_theme_light_onTertiary = 2131100373;
        public static int md_theme_light_onTertiaryContainer = 2131100374;
        public static int md_theme_light_outline = 2131100375;
        public static int md_theme_light_outlineVariant = 2131100376;
        public static int md_theme_light_primary = 2131100377;
        public static int md_theme_light_primaryContainer = 2131100378;
        public static int md_theme_light_scrim = 2131100379;
        public static int md_theme_light_secondary = 2131100380;
        public static int md_theme_light_secondaryContainer = 2131100381;
        public static int md_theme_light_shadow = 2131100382;
        public static int md_theme_light_surface = 2131100383;
        public static int md_theme_light_surfaceTint = 2131100384;
        public static int md_theme_light_surfaceVariant = 2131100385;
        public static int md_theme_light_tertiary = 2131100386;
        public static int md_theme_light_tertiaryContainer = 2131100387;
        public static int seed = 2131100459;
        public static int white = 2131100468;

        private color() {
        }
    }

    public static final class dimen {
        public static int about_title = 2131165265;
        public static int bar_size = 2131165267;
        public static int btn_margin = 2131165270;
        public static int btn_title = 2131165271;
        public static int common_title = 2131165276;
        public static int fab_margin = 2131165335;
        public static int info_text = 2131165346;
        public static int item_author = 2131165347;
        public static int item_subtitle = 2131165348;
        public static int item_title = 2131165349;
        public static int text_margin = 2131165983;
        public static int text_size = 2131165984;
        public static int title_size = 2131165985;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int access_catalog = 2131230839;
        public static int ad1 = 2131230840;
        public static int catalog_sort = 2131230853;
        public static int catbooks = 2131230854;
        public static int cloud_download = 2131230855;
        public static int cloud_error = 2131230856;
        public static int disabled_ads = 2131230881;
        public static int divider = 2131230882;
        public static int download_book = 2131230883;
        public static int info = 2131230904;
        public static int libdb = 2131230905;
        public static int loaded_book = 2131230906;
        public static int opened_book = 2131230980;
        public static int refresh_book = 2131230981;
        public static int share = 2131230982;
        public static int storefront = 2131230983;

        private drawable() {
        }
    }

    public static final class id {
        public static int ImageView = 2131296261;
        public static int ImageView1 = 2131296262;
        public static int ImageViewAds = 2131296263;
        public static int Item = 2131296264;
        public static int LayoutPage = 2131296265;
        public static int RelativeLayout1 = 2131296268;
        public static int Sub_item = 2131296274;
        public static int TextView0 = 2131296277;
        public static int TextViewConfigTitle = 2131296278;
        public static int TextViewContentsTitle = 2131296279;
        public static int TextViewInfo = 2131296280;
        public static int TextViewPage = 2131296281;
        public static int TextViewPublish = 2131296282;
        public static int TextViewTime = 2131296283;
        public static int about = 2131296284;
        public static int action_about_book = 2131296322;
        public static int action_about_catalog = 2131296323;
        public static int action_catalog = 2131296331;
        public static int action_publish = 2131296341;
        public static int action_rewarded = 2131296342;
        public static int action_share = 2131296343;
        public static int appbar = 2131296359;
        public static int author = 2131296363;
        public static int authorTitle = 2131296364;
        public static int bookId = 2131296375;
        public static int bookIntro = 2131296376;
        public static int bookStatus = 2131296377;
        public static int bookTitle = 2131296378;
        public static int buttonLoad = 2131296389;
        public static int buttonOpen = 2131296390;
        public static int catalog = 2131296396;
        public static int config = 2131296416;
        public static int configsave = 2131296417;
        public static int contents = 2131296423;
        public static int descView = 2131296442;
        public static int icon = 2131296513;
        public static int imageBox = 2131296520;
        public static int imageCover = 2131296521;
        public static int imageIcon = 2131296522;
        public static int imageLogo = 2131296523;
        public static int imageView = 2131296524;
        public static int imgView = 2131296525;
        public static int infoBox = 2131296530;
        public static int infoLoad = 2131296531;
        public static int layoutLoad = 2131296540;
        public static int linearAd = 2131296548;
        public static int linearButtons = 2131296549;
        public static int linearPB = 2131296550;
        public static int listBooks = 2131296551;
        public static int listViewConfig = 2131296553;
        public static int listViewContents = 2131296554;
        public static int loadText = 2131296556;
        public static int main_content = 2131296558;
        public static int noteText = 2131296633;
        public static int pager = 2131296658;
        public static int politic = 2131296670;
        public static int progressBar = 2131296674;
        public static int progressBarAd = 2131296675;
        public static int progressBarRewarded = 2131296676;
        public static int publishName = 2131296679;
        public static int refresh_catalog = 2131296683;
        public static int rewardedBtn = 2131296686;
        public static int rewardedInfo = 2131296687;
        public static int rewardedTitle = 2131296688;
        public static int sort_catalog = 2131296732;
        public static int tableRow1 = 2131296758;
        public static int tableRow2 = 2131296759;
        public static int textViewLoad = 2131296780;
        public static int title = 2131296791;
        public static int toolbar = 2131296795;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_aboutbook = 2131492892;
        public static int activity_catalog = 2131492893;
        public static int activity_config = 2131492894;
        public static int activity_contents = 2131492895;
        public static int activity_loaddata = 2131492896;
        public static int activity_menubook = 2131492897;
        public static int activity_openbook = 2131492898;
        public static int activity_pageshow = 2131492899;
        public static int activity_rewarded = 2131492900;
        public static int activity_startapp = 2131492901;
        public static int activity_tmpshowbook = 2131492902;
        public static int catalog_list_item = 2131492906;
        public static int fragment_page = 2131492923;
        public static int list_item_config = 2131492926;
        public static int list_item_contents = 2131492927;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_about = 2131820571;
        public static int action_catalog = 2131820572;
        public static int action_publish = 2131820573;
        public static int action_rewarded = 2131820574;
        public static int action_share = 2131820575;
        public static int adNote = 2131820576;
        public static int app_name = 2131820578;
        public static int bookId = 2131820580;
        public static int book_about_info = 2131820581;
        public static int book_catalog = 2131820582;
        public static int book_config = 2131820583;
        public static int book_config_save = 2131820584;
        public static int book_contents = 2131820585;
        public static int book_count_finish = 2131820586;
        public static int book_end = 2131820587;
        public static int book_exit = 2131820588;
        public static int book_menu = 2131820589;
        public static int book_politic = 2131820590;
        public static int catId = 2131820604;
        public static int common_data_server = 2131820609;
        public static int dialogTitle = 2131820629;
        public static int dummy_button = 2131820630;
        public static int dummy_content = 2131820631;
        public static int helpfull_info_text_book = 2131820640;
        public static int helpfull_info_text_catalog = 2131820641;
        public static int introTitle = 2131820644;
        public static int lang = 2131820646;
        public static int loadBook = 2131820647;
        public static int msg_catalog = 2131820686;
        public static int name_catalog = 2131820749;
        public static int noConnectMessage = 2131820753;
        public static int openBook = 2131820764;
        public static int preparing_pages = 2131820770;
        public static int present_book = 2131820771;
        public static int publish = 2131820772;
        public static int publish_name = 2131820773;
        public static int refresh_catalog = 2131820774;
        public static int rewardedBtn = 2131820775;
        public static int rewardedInfo = 2131820776;
        public static int rewardedNote = 2131820777;
        public static int rewardedTitle = 2131820778;
        public static int rewardedUntil = 2131820779;
        public static int sort_catalog = 2131820793;
        public static int subject_share = 2131820795;
        public static int text_share = 2131820796;
        public static int title_activity_fullscreen = 2131820797;
        public static int updateBook = 2131820798;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_Catbooks_en = 2131886169;
        public static int Theme_Catbooks_en = 2131886626;
        public static int Theme_Splash = 2131886708;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int network_security_config = 2132017156;

        private xml() {
        }
    }

    private R() {
    }
}
