package com.quadator.app.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quadator.app.Config;
import com.quadator.app.R;
import com.quadator.app.utilities.Constant;
import com.quadator.app.utilities.SharedPref;

import java.io.IOException;

/**
 * Main screen: it shows the radio that the splash picked, plays its stream and opens Equipe and
 * Mural.
 */
public class MainActivity extends AppCompatActivity {
    Toolbar toolbar;
    private TextView tv_radio_name;
    private Button bt_play;
    private MediaPlayer mediaPlayer;
    private boolean preparing, prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system can restore this screen without the splash, so with no theme set.
        if (MyApplication.theme != null) {
            MyApplication.theme.setTheme(this);
        }
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        SharedPref sharedPref = new SharedPref(this);
        String radio_name = sharedPref.getRadioName();
        String radio_url = sharedPref.getRadioURL();
        if (Constant.itemRadio != null) {
            radio_name = Constant.itemRadio.getRadio_name();
            radio_url = Constant.itemRadio.getRadio_url();
        }
        if (radio_url == null) {
            radio_url = Config.RADIO_STREAM_URL;
        }
        tv_radio_name = findViewById(R.id.tv_radio_name);
        tv_radio_name.setText(radio_name != null ? radio_name : getString(R.string.app_name));

        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(radio_url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                play();
            }
        });

        bt_play = findViewById(R.id.bt_play);
        bt_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    bt_play.setText(R.string.tocar);
                } else if (prepared) {
                    play();
                } else {
                    prepare();
                }
            }
        });
        findViewById(R.id.bt_equipe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Equipe.class));
            }
        });
        findViewById(R.id.bt_mural).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Mural.class));
            }
        });

        if (Config.ENABLE_AUTO_PLAY) {
            prepare();
        }
    }

    private void prepare() {
        if (!preparing) {
            preparing = true;
            mediaPlayer.prepareAsync();
        }
    }

    private void play() {
        mediaPlayer.start();
        bt_play.setText(R.string.pausar);
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }
}
