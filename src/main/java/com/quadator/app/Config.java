package com.quadator.app;

public class Config {

    /**
     * Insira sua URL de stream
     */
    public static final String RADIO_STREAM_URL = "http://stream.example:8092/stream"; 

    /**
     * O link completo do seu painel admin.
     * Mantenha uma barra no final da url
     */
    public static final String ADMIN_PANEL_URL = "https://panel.example/radio/";
    /**
     * Link das imagens enviadas através do painel
     */
    public static final String URL_IMAGE_RADIO = ADMIN_PANEL_URL+"upload/";
    /**
     * All image folders are built by plain concatenation, so ADMIN_PANEL_URL must end with a slash
     * or every image path loses its separator.
     */
    public static final String URL_IMAGE_EQUIPE = ADMIN_PANEL_URL+"upload/img_equipe/";
    public static final String URL_IMAGE_MENU = ADMIN_PANEL_URL+"upload/icone_menu/";
    public static final String URL_IMAGE_AGENDA = ADMIN_PANEL_URL+"upload/img_agenda/";
    public static final String URL_IMAGE_BG = ADMIN_PANEL_URL+"upload/radio_bg/";
    /**
     * Mude esta propriedade se você usar um link diferente para a política de privacidade
     */
    public static String POLITICA_URL = ADMIN_PANEL_URL+"privacidade.php";
    /**
     * Acesse este tempo se quiser alterar o tempo da tela Splash Screen
     */
    public static final int SPLASH_SCREEN_DURATION = 2000;
    /**
     * Configurações admob
     */
    public static final boolean ENABLE_ADMOB_BANNER_ADS = false;
    /**
     * The admob flags are compile-time constants, so code guarded by a false flag is never reached
     * in this build.
     */
    public static final boolean ENABLE_ADMOB_NATIVE_AD_ON_CLOSE_DIALOG = false;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_PLAY = false;
    /**
     * Interval for the on-play interstitial; it has no effect while
     * ENABLE_ADMOB_INTERSTITIAL_ON_PLAY is false.
     */
    public static final int ADMOB_INTERSTITIAL_ON_PLAY_INTERVAL = 3;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ADS_ON_DRAWER_SELECTION = false;
    /**
     *  Ative para usar o painel de administração ou desative para ocultar o painel de administração
     */
    public static final boolean ENABLE_ADMIN_PANEL = true;
    /**
     * Menu de redes sociais
     */
    public static final boolean ENABLE_SOCIAL_MENU = true;
    /**
     * Se você deseja iniciar a reprodução quando abrir o aplicativo, edite esta propriedade para true
     */
    public static final boolean ENABLE_AUTO_PLAY = true;
    /**
     * Editar propriedades personalizadas da imagem do ouvinte da rádio
     */
    public static final boolean ENABLE_CIRCULAR_IMAGE = false;
    /**
     * A width of 0 draws no border even when the circular image option is enabled.
     */
    public static final int BORDER_WIDTH = 0; // Defina a largura da borda aqui
    /**
     * Opções de imagem de plano de fundo ativo para Activity Programação
     */
    public static final boolean ENABLE_CIRCULAR_IMAGE_PROGAMACAO = false;
    /**
     * Editar configuração do logotipo da rádio personalizadas na imagem da capa ao vivo
     */
    public static final boolean ENABLE_CIRCULAR_LOGO_ALBUM_ART = false;
    /**
     * Logo corner radius and border width are 0, so the live cover logo is drawn square and
     * without a border.
     */
    public static final int LOGO_CORNER_RADIUS = 0;
    public static final int LOGO_BORDER_WIDTH = 0;
    /**
     * Editar configuração capa do álbum personalizado na imagem ao vivo
     */
    public static final boolean ENABLE_ALBUM_ART = false;
    /**
     * Album art shape settings; with ENABLE_ALBUM_ART false they are not applied to any art.
     */
    public static final boolean ENABLE_CIRCULAR_IMAGE_ALBUM_ART = false;
    public static final int RADIUS = 0;

    public static final int ALBUM_ART_BORDER_WIDTH = 0;
    public static final int ALBUM_ART_CORNER_RADIUS = 0;

    // social links
    // Add your social media links below
    public static String WHATSAPP_URL = "";
    /**
     * Social links are mutable statics; an empty string or "#" is a value that must be treated as
     * no link by whatever reads it.
     */
    public static String YOUTUBE_URL = "#";
    public static String FACEBOOK_URL = "https://www.facebook.com/exampleradio";
    public static String INSTAGRAM_URL = "https://www.instagram.com/exampleradio";
    public static String TWITTER_URL = "";
    public static String SITE_URL = "";
    public static String TV_URL = "";
}
