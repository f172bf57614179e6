package com.quadator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.onesignal.OneSignal;
import com.quadator.app.activities.Equipe;
import com.quadator.app.activities.Mural;
import com.quadator.app.activities.MyApplication;
import com.quadator.app.utilities.Constant;
import com.quadator.app.utilities.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's jobs, each run from where the app starts it, against the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RadioAppTest {
    static final String RADIO = "http://panel.example:8000/stream";
    static final String TEMAS = "temas\ttemas\tstatus\n";
    static final String API = "api\tradio_name\tradio_url\n";

    @Before
    public void setUp() throws Exception {
        Constant.itemRadio = null;
        MyApplication.theme = null;
        Host.device();
        Host.panel(null);
    }

    @Test
    public void appStartSetsUpAnalyticsAndPush() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertNotNull(ReflectionHelpers.getStaticField(MyApplication.class, "firebaseAnalytics"));
        // OneSignal holds its app id and context here while it waits for its server's parameters.
        Object init = ReflectionHelpers.getStaticField(OneSignal.class, "delayedInitParams");
        assertEquals("001", ReflectionHelpers.getField(init, "appId"));
        assertSame(app, ReflectionHelpers.getField(init, "context"));
    }

    @Test
    public void lastActiveThemeIsAppliedByMainAndEquipe() throws Exception {
        Host.panel(TEMAS + "temas\tAppTheme\tativo\ntemas\tAppTheme.Escuro\tativo\ntemas\tAppTheme\tinativo\n"
                + API + "api\tRádio FM 94,5\t" + RADIO + "\n");
        Activity main = mainScreen();
        int escuro = main.getColor(R.color.colorPrimaryEscuro);
        assertEquals(escuro, primaryColor(main));
        assertEquals(escuro, primaryColor(open(main, R.id.bt_equipe)));
    }

    @Test
    public void lastRadioIsSavedAndMainOpensASecondLater() throws Exception {
        Host.panel(TEMAS + "temas\tAppTheme\tativo\n" + API + "api\tPrimeira\thttp://panel.example:8000/primeira\napi\tSegunda\t" + RADIO + "\n");
        Activity splash = Host.launch();
        Host.idle(() -> Constant.itemRadio != null && MyApplication.theme != null);
        assertEquals("Segunda", Constant.itemRadio.getRadio_name());
        assertEquals(RADIO, new SharedPref(splash).getRadioURL());
        assertEquals(0, Host.started(splash).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, Host.started(splash).size());
    }

    @Test
    public void unreachablePanelFallsBackToAppThemeAndOpensMainAtOnce() throws Exception {
        Host.stopPanel();
        Activity splash = Host.launch();
        Host.idle(() -> MyApplication.theme != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(splash.getString(R.string.dialog_internet_description), ShadowToast.getTextOfLatestToast());
        List<Intent> intents = Host.started(splash);
        assertEquals(1, intents.size());
        Activity main = Host.start(intents.get(0));
        assertEquals(main.getColor(R.color.colorPrimary), primaryColor(main));
    }

    @Test
    public void malformedRepliesFallBackToAppThemeAndOpenMainASecondLater() throws Exception {
        Host.panel("temas\ttemas\ntemas\tAppTheme.Escuro\napi\tradio_name\napi\tSem URL\n");
        Activity splash = Host.launch();
        Host.idle(() -> MyApplication.theme != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(0, Host.started(splash).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity main = Host.start(Host.started(splash).get(0));
        assertEquals(main.getColor(R.color.colorPrimary), primaryColor(main));
    }

    @Test
    public void offlineSplashSaysWhoopsAndOkClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Host.stopPanel();
        Activity splash = Host.launch();
        Host.idle(() -> MyApplication.theme != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Whoops!", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals(app.getString(R.string.dialog_internet_description), text(dialog.findViewById(android.R.id.message)));
        assertFalse(splash.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenPlaysTheRadioPausesAndOpensEquipeAndMural() throws Exception {
        Activity main = mainScreen();
        assertEquals("Rádio FM 94,5", text(main.findViewById(R.id.tv_radio_name)));
        assertEquals(DataSource.toDataSource(RADIO), shadowOf(Host.player).getDataSource());
        assertTrue(Host.player.isPlaying());
        main.findViewById(R.id.bt_play).performClick();
        assertFalse(Host.player.isPlaying());
        main.findViewById(R.id.bt_play).performClick();
        assertTrue(Host.player.isPlaying());
        assertEquals(Equipe.class, open(main, R.id.bt_equipe).getClass());
        assertEquals(Mural.class, open(main, R.id.bt_mural).getClass());
    }

    @Test
    public void equipeListsTheTeamReloadsOnPullAndClosesOnUp() throws Exception {
        Activity equipe = open(mainScreen(), R.id.bt_equipe);
        Host.idle(() -> count(equipe) == 2);
        assertEquals("Ana Souza | Manhã FM | Notícias e música das 6h às 10h. | ", rows(equipe).get(0));
        refreshShows(equipe, "equipe\tnome\tprograma\tfacebook\tinstagram\twhatsapp\tdescricao\timg_equipe\n", "Nenhuma equipe encontrada");
        shadowOf(equipe).clickMenuItem(android.R.id.home);
        assertTrue(equipe.isFinishing());
    }

    @Test
    public void muralListsPostsNewestFirstAndReloadsOnPull() throws Exception {
        Activity mural = open(mainScreen(), R.id.bt_mural);
        Host.idle(() -> count(mural) == 2);
        assertEquals("João | Manda um abraço para a equipe. | ", rows(mural).get(0));
        refreshShows(mural, "mural\tid\tnome\tmensagem\n", "Mural vazio");
        refreshShows(mural, "", "Nenhuma noticias encontrada");
        shadowOf(mural).clickMenuItem(android.R.id.home);
        assertTrue(mural.isFinishing());
    }

    @Test
    public void postSentFromTheDialogAppearsOnTheWall() throws Exception {
        Activity mural = open(mainScreen(), R.id.bt_mural);
        Host.idle(() -> count(mural) == 2);
        mural.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View salvar = dialog.findViewById(R.id.bt_salvar);
        salvar.performClick();
        assertEquals("Informe seu nome", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.ed_nome)).setText("Zé");
        salvar.performClick();
        assertEquals("Informe a mensagem", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.ed_mensagem)).setText("Olá!");
        salvar.performClick();
        Host.idle(() -> count(mural) == 3);
        assertEquals("Mensagem publicada no mural", ShadowToast.getTextOfLatestToast());
        assertEquals("Zé | Olá! | ", rows(mural).get(0));
        Host.stopPanel();
        mural.findViewById(R.id.fab).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_nome)).setText("Zé");
        ((EditText) dialog.findViewById(R.id.ed_mensagem)).setText("Olá!");
        dialog.findViewById(R.id.bt_salvar).performClick();
        Host.idle(() -> "Mensagem não enviada".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The main screen that the splash opens once it has the theme and the radio. */
    static Activity mainScreen() throws Exception {
        Activity splash = Host.launch();
        Host.idle(() -> Constant.itemRadio != null && MyApplication.theme != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity main = Host.follow(splash);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static Activity open(Activity from, int button) throws Exception {
        from.findViewById(button).performClick();
        return Host.follow(from);
    }

    static int primaryColor(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static int count(Activity activity) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.my_recycler_view)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Lays the screen's list out 1080 pixels wide and height high, as a frame would. */
    static RecyclerView layOut(Activity activity, int height) {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    /** The rows that the list shows, each as its texts. */
    static List<String> rows(Activity activity) {
        RecyclerView list = layOut(activity, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder texts = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                texts.append(text(row.getChildAt(j))).append(" | ");
            }
            rows.add(texts.toString());
        }
        return rows;
    }

    /**
     * Gives the panel new data, shows a row, pulls the list down (calling what the layout's
     * gesture calls when its spinner is let go), scrolls it before the reply and waits for the
     * screen's message.
     */
    static void refreshShows(Activity activity, String data, String message) throws Exception {
        Host.panel(data);
        SwipeRefreshLayout layout = activity.findViewById(R.id.swiperefresh);
        RecyclerView list = layOut(activity, 10);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        list.scrollBy(0, 1000);
        Host.idle(() -> message.equals(text(activity.findViewById(R.id.tv))));
    }
}
