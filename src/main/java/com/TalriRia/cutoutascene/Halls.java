/*
 * Hall-selection screen of a game: it shows fifteen halls as image buttons, unlocks them from
 * progress saved in private shared preferences, and opens the matching room activity when one is
 * tapped. onCreate reads the saved codes and makes each of halls 2 to 15 either clickable with the
 * room background or unclickable with the dubl_lock background; hall 1 is never locked here.
 * onClick plays a short sound, copies the incoming "volume" extra into a new intent and starts the
 * room with startActivityForResult, so each room reports back through onActivityResult. That
 * method decodes the result code, saves the unlock with commit, updates the button at once, and
 * for some codes opens the hall straight away by calling performClick, which runs onClick again. A
 * single MediaPlayer is created in onCreate, started on every click and released in onDestroy.
 */
package com.TalriRia.cutoutascene;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

/**
 * Acts as the click listener for all fifteen buttons, so every hall tap goes through onClick,
 * which dispatches on the view id.
 */
public class Halls extends Activity implements View.OnClickListener {

    /**
     * btnHallN is bound to R.id.imageButtonZalN. Halls 2 to 15 have their lock state set in
     * onCreate and onActivityResult; btnHall1 is only clicked.
     */
    ImageButton btnHall1, btnHall2, btnHall3, btnHall4, btnHall5, btnHall6, btnHall7, btnHall8, btnHall9,
            btnHall10, btnHall11, btnHall12, btnHall13, btnHall14, btnHall15;

    /**
     * One player holds the click sound for the whole screen; onClick starts it on every tap and
     * onDestroy releases it.
     */
    MediaPlayer mediaPlayer;
    /**
     * Progress store: "code" holds hall 2's unlock and "codeK" holds hall K+1's unlock for K from
     * 2 to 14. It is written in onActivityResult and read back in onCreate.
     */
    SharedPreferences mySharedPreferences;

    /**
     * Reassigned on every hall click, so it only ever holds the most recently launched room
     * intent.
     */
    Intent intent;

    /**
     * REQUEST_CODE_HALLn launches hall n. onActivityResult reads only REQUEST_CODE_HALL1, to tell
     * room 1's result 11 (play again) from room 10's 11 (exit); the others only need to be valid
     * non-negative ints.
     */
    final int REQUEST_CODE_HALL1 = 1;
    /**
     * Codes 2 to 15 are passed to startActivityForResult, but onActivityResult never compares
     * against them; its branches are chosen by resultCode alone.
     */
    final int REQUEST_CODE_HALL2 = 2;
    final int REQUEST_CODE_HALL3 = 3;
    final int REQUEST_CODE_HALL4 = 4;
    final int REQUEST_CODE_HALL5 = 5;
    final int REQUEST_CODE_HALL6 = 6;
    final int REQUEST_CODE_HALL7 = 7;
    final int REQUEST_CODE_HALL8 = 8;
    final int REQUEST_CODE_HALL9 = 9;
    final int REQUEST_CODE_HALL10 = 10;
    final int REQUEST_CODE_HALL11 = 11;
    final int REQUEST_CODE_HALL12 = 12;
    final int REQUEST_CODE_HALL13 = 13;
    final int REQUEST_CODE_HALL14 = 14;
    final int REQUEST_CODE_HALL15 = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; calling this after the content
        // is set makes Android throw, so these lines must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the hall layout fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hall);

        // While this screen is in front, the hardware volume keys adjust the music stream, the
        // stream this player uses.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // create returns a player that is already prepared, so onClick can call start() without a
        // separate prepare step.
        mediaPlayer = MediaPlayer.create(this, R.raw.slapstick);

        // onActivityResult writes to this same object, so progress saved there is exactly what the
        // next onCreate reads back.
        mySharedPreferences = getSharedPreferences("myCustomSharedPreferences",
                Activity.MODE_PRIVATE);

        // Each id must refer to an ImageButton in the hall layout; otherwise the cast throws
        // ClassCastException.
        btnHall1 = (ImageButton) findViewById(R.id.imageButtonZal1);
        btnHall2 = (ImageButton) findViewById(R.id.imageButtonZal2);
        btnHall3 = (ImageButton) findViewById(R.id.imageButtonZal3);
        // setOnClickListener also makes a view clickable. For that reason the listeners are
        // attached here, before the lock checks below set clickable to false. In the opposite
        // order the lock would be undone.
        btnHall1.setOnClickListener(this);
        btnHall2.setOnClickListener(this);
        btnHall3.setOnClickListener(this);

        btnHall4 = (ImageButton) findViewById(R.id.imageButtonZal4);
        btnHall4.setOnClickListener(this);

        btnHall5 = (ImageButton) findViewById(R.id.imageButtonZal5);
        btnHall5.setOnClickListener(this);

        btnHall6 = (ImageButton) findViewById(R.id.imageButtonZal6);
        btnHall6.setOnClickListener(this);

        btnHall7 = (ImageButton) findViewById(R.id.imageButtonZal7);
        btnHall7.setOnClickListener(this);

        btnHall8 = (ImageButton) findViewById(R.id.imageButtonZal8);
        btnHall8.setOnClickListener(this);

        btnHall9 = (ImageButton) findViewById(R.id.imageButtonZal9);
        btnHall9.setOnClickListener(this);

        btnHall10 = (ImageButton) findViewById(R.id.imageButtonZal10);
        btnHall10.setOnClickListener(this);

        btnHall11 = (ImageButton) findViewById(R.id.imageButtonZal11);
        btnHall11.setOnClickListener(this);

        btnHall12 = (ImageButton) findViewById(R.id.imageButtonZal12);
        btnHall12.setOnClickListener(this);

        btnHall13 = (ImageButton) findViewById(R.id.imageButtonZal13);
        btnHall13.setOnClickListener(this);

        btnHall14 = (ImageButton) findViewById(R.id.imageButtonZal14);
        btnHall14.setOnClickListener(this);

        btnHall15 = (ImageButton) findViewById(R.id.imageButtonZal15);
        btnHall15.setOnClickListener(this);

        //обработка результата комнаты
        int code = mySharedPreferences.getInt("code", 0);
        // A key that was never written reads as 0. On a first run every check below therefore
        // fails, and only hall 1 can be opened.
        int code2 = mySharedPreferences.getInt("code2", 0);
        int code3 = mySharedPreferences.getInt("code3", 0);
        int code4 = mySharedPreferences.getInt("code4", 0);
        int code5 = mySharedPreferences.getInt("code5", 0);
        int code6 = mySharedPreferences.getInt("code6", 0);
        int code7 = mySharedPreferences.getInt("code7", 0);
        int code8 = mySharedPreferences.getInt("code8", 0);
        int code9 = mySharedPreferences.getInt("code9", 0);
        int code10 = mySharedPreferences.getInt("code10", 0);
        int code11 = mySharedPreferences.getInt("code11", 0);
        int code12 = mySharedPreferences.getInt("code12", 0);
        int code13 = mySharedPreferences.getInt("code13", 0);
        int code14 = mySharedPreferences.getInt("code14", 0);

        // Unlocking needs an exact match. Hall 2 opens only when "code" is 2; a value of 0 or any
        // other number keeps it locked. Both branches set clickability and background together, so
        // the button never depends on the layout's defaults.
        if (code == 2) {
            btnHall2.setClickable(true);
            btnHall2.setBackgroundResource(R.drawable.room);
        } else {
            btnHall2.setClickable(false);
            btnHall2.setBackgroundResource(R.drawable.dubl_lock);
        }

        // The same rule continues: key codeK must equal K+1. For example, code2 == 3 unlocks hall
        // 3 and code9 == 10 unlocks hall 10.
        if (code2 == 3) {
            btnHall3.setClickable(true);
            btnHall3.setBackgroundResource(R.drawable.room);
        } else {
            btnHall3.setClickable(false);
            btnHall3.setBackgroundResource(R.drawable.dubl_lock);
        }

        if (code3 == 4) {
            btnHall4.setClickable(true);
            btnHall4.setBackgroundResource(R.drawable.room);
        } else {
            btnHall4.setClickable(false);
            btnHall4.setBackgroundResource(R.drawable.dubl_lock);
        }

        if (code4 == 5) {
            btnHall5.setClickable(true);
            btnHall5.setBackgroundResource(R.drawable.room);
        } else {
            btnHall5.setClickable(false);
            btnHall5.setBackgroundResource(R.drawable.dubl_lock);
        }

        if (code5 == 6) {
            btnHall6.setClickable(true);
            btnHall6.setBackgroundResource(R.drawable.room);
        } else {
            btnHall6.setClickable(false);
            btnHall6.setBackgroundResource(R.drawable.dubl_lock);
        }

        if (code6 == 7) {
            btnHall7.setClickable(true);
            btnHall7.setBackgroundResource(R.drawable.room);
        } else {
            btnHall7.setClickable(false);
            btnHall7.setBackgroundResource(R.drawable.dubl_lock);
        }

        if (code7 == 8) {
            btnHall8.setClickable(true);
            btnHall8.setBackgroundResource(R.drawable.room);
        } else {
            btnHall8.setClickable(false);
            btnHall8.setBackgroundResource(R.drawable.dubl_lock);
        }

        if (code8 == 9) {
            btnHall9.setClickable(true);
            btnHall9.setBackgroundResource(R.drawable.room);
        } else {
            btnHall9.setClickable(false);
            btnHall9.setBackgroundResource(R.drawable.dubl_lock);
        }

        if (code9 == 10) {
            btnHall10.setClickable(true);
            btnHall10.setBackgroundResource(R.drawable.room);
        } else {
            btnHall10.setClickable(false);
            btnHall10.setBackgroundResource(R.drawable.dubl_lock);
        }

        if (code10 == 11) {
            btnHall11.setClickable(true);
            btnHall11.setBackgroundResource(R.drawable.room);
        } else {
            btnHall11.setClickable(false);
            btnHall11.setBackgroundResource(R.drawable.dubl_lock);
        }

        if (code11 == 12) {
            btnHall12.setClickable(true);
            btnHall12.setBackgroundResource(R.drawable.room);
        } else {
            btnHall12.setClickable(false);
            btnHall12.setBackgroundResource(R.drawable.dubl_lock);
        }

        if (code12 == 13) {
            btnHall13.setClickable(true);
            btnHall13.setBackgroundResource(R.drawable.room);
        } else {
            btnHall13.setClickable(false);
            btnHall13.setBackgroundResource(R.drawable.dubl_lock);
        }

        if (code13 == 14) {
            btnHall14.setClickable(true);
            btnHall14.setBackgroundResource(R.drawable.room);
        } else {
            btnHall14.setClickable(false);
            btnHall14.setBackgroundResource(R.drawable.dubl_lock);
        }

        // This is the last pair, code14 == 15 for hall 15; no saved key refers to a hall beyond
        // 15.
        if (code14 == 15) {
            btnHall15.setClickable(true);
            btnHall15.setBackgroundResource(R.drawable.room);
        } else {
            btnHall15.setClickable(false);
            btnHall15.setBackgroundResource(R.drawable.dubl_lock);
        }

        // The launching intent must carry a "volume" string extra, because both getExtras() and
        // the string are dereferenced without a check.
        String volume = getIntent().getExtras().getString("volume");

        // setVolume takes left and right levels on a 0 to 1 scale, so 0,0 mutes the clicks and 1,1
        // plays them at full level. Any other string makes no call, and the player keeps its
        // current level.
        if (volume.equals("low")) {
            mediaPlayer.setVolume(0, 0);
        } else if (volume.equals("high")) {
            mediaPlayer.setVolume(1, 1);
        }
    }

    @Override
    public void onClick(View v) {

        // The volume is read again from this activity's own launch intent on each click, so every
        // room gets the value this screen was started with.
        String volume = getIntent().getExtras().getString("volume");
        // The sound starts before the switch, so it plays for any hall click, and the room is
        // launched while it plays.
        mediaPlayer.start();

        // Locked buttons are unclickable, so touches on them never reach here. performClick calls
        // from onActivityResult always come after the button has been made clickable.
        switch (v.getId()) {
            // Hall 1 opens MainActivity rather than a Room class; its result code 11 is told apart
            // by its request code.
            case R.id.imageButtonZal1:
                //переход в зал
                intent = new Intent(this, MainActivity.class);

                // Only "low" and "high" are passed on. For any other value the room is started
                // with no "volume" extra at all.
                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                // Starting the room for a result is what routes its result code into
                // onActivityResult on this screen.
                startActivityForResult(intent, REQUEST_CODE_HALL1);
                break;

            // Halls 2 to 15 follow the same pattern as hall 1: a new intent for the Room class
            // with the same number, the volume passed on, and request code N.
            case R.id.imageButtonZal2:
                //переходим в комнату 2
                intent = new Intent(this, Room2.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                startActivityForResult(intent, REQUEST_CODE_HALL2);
                break;

            case R.id.imageButtonZal3:
                //переходим в комнату 3
                intent = new Intent(this, Room3.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                startActivityForResult(intent, REQUEST_CODE_HALL3);
                break;

            case R.id.imageButtonZal4:
                //переходим в комнату 4
                intent = new Intent(this, Room4.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                startActivityForResult(intent, REQUEST_CODE_HALL4);
                break;

            case R.id.imageButtonZal5:
                //переходим в комнату 5
                intent = new Intent(this, Room5.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                startActivityForResult(intent, REQUEST_CODE_HALL5);
                break;

            case R.id.imageButtonZal6:
                //переходим в комнату 6
                intent = new Intent(this, Room6.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                startActivityForResult(intent, REQUEST_CODE_HALL6);
                break;

            case R.id.imageButtonZal7:
                //переходим в комнату 7
                intent = new Intent(this, Room7.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                startActivityForResult(intent, REQUEST_CODE_HALL7);
                break;

            case R.id.imageButtonZal8:
                //переходим в комнату 8
                intent = new Intent(this, Room8.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                startActivityForResult(intent, REQUEST_CODE_HALL8);
                break;

            case R.id.imageButtonZal9:
                //переходим в комнату 9
                intent = new Intent(this, Room9.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                startActivityForResult(intent, REQUEST_CODE_HALL9);
                break;

            case R.id.imageButtonZal10:
                //переходим в комнату 10
                intent = new Intent(this, Room10.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                // Room 10 can send back 11. Because the request code here is 10, not 1, that
                // result falls to the branch that unlocks hall 11.
                startActivityForResult(intent, REQUEST_CODE_HALL10);
                break;

            case R.id.imageButtonZal11:
                //переходим в комнату 11
                intent = new Intent(this, Room11.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                startActivityForResult(intent, REQUEST_CODE_HALL11);
                break;

            case R.id.imageButtonZal12:
                //переходим в комнату 12
                intent = new Intent(this, Room12.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                startActivityForResult(intent, REQUEST_CODE_HALL12);
                break;

            case R.id.imageButtonZal13:
                //переходим в комнату 13
                intent = new Intent(this, Room13.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                startActivityForResult(intent, REQUEST_CODE_HALL13);
                break;

            case R.id.imageButtonZal14:
                //переходим в комнату 14
                intent = new Intent(this, Room14.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                startActivityForResult(intent, REQUEST_CODE_HALL14);
                break;

            case R.id.imageButtonZal15:
                //переходим в комнату 15
                intent = new Intent(this, Room15.class);

                if (volume.equals("low")) {
                    intent.putExtra("volume", "low");
                } else if (volume.equals("high")) {
                    intent.putExtra("volume", "high");
                }

                // This is the last case. Any click on an id not listed in the switch still plays
                // the sound but launches nothing.
                startActivityForResult(intent, REQUEST_CODE_HALL15);
                break;
        }

    }

    /**
     * Codes are checked in order, and the first match wins. Code N (2 to 15) unlocks hall N. The
     * code N*10 + N%10 unlocks hall N and also opens it: 2 gives 22, 10 gives 100, 11 gives 111,
     * 15 gives 155. A code that matches no branch, such as 0 or -1, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //обработка ответов из комнат
        if (resultCode == 2) {
            // commit writes synchronously before the button is updated. That way the unlock is
            // already saved if this activity is recreated, and onCreate rebuilds the same state
            // from the same key.
            mySharedPreferences.edit().putInt("code", 2).commit();
            btnHall2.setClickable(true); // делаем кнопку комнаты активной
            btnHall2.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 22) {
            mySharedPreferences.edit().putInt("code", 2).commit();
            btnHall2.setClickable(true);
            btnHall2.setBackgroundResource(R.drawable.room);
            // performClick calls onClick directly. It plays the sound and starts Room2 with
            // request code 2, just as a tap would.
            btnHall2.performClick();
        } else if (resultCode == 11 && requestCode == REQUEST_CODE_HALL1) {
            // Room 1's "play again": reopens hall 1 (MainActivity) through the same onClick path,
            // without changing any stored progress. Room 10's exit (11) falls through to below.
            btnHall1.performClick();
        } else if (resultCode == 3) {
            // Hall 3's unlock goes under "code2": the key suffix is one less than the hall number,
            // matching the checks in onCreate.
            mySharedPreferences.edit().putInt("code2", 3).commit();
            btnHall3.setClickable(true);
            btnHall3.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 33) {
            mySharedPreferences.edit().putInt("code2", 3).commit();
            btnHall3.setClickable(true);
            btnHall3.setBackgroundResource(R.drawable.room);
            // Opens hall 3 right after saving it, so the player moves straight on to room 3.
            btnHall3.performClick();
        } else if (resultCode == 4) {
            mySharedPreferences.edit().putInt("code3", 4).commit();
            btnHall4.setClickable(true); // делаем кнопку комнаты активной
            btnHall4.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 44) {
            mySharedPreferences.edit().putInt("code3", 4).commit();
            btnHall4.setClickable(true);
            btnHall4.setBackgroundResource(R.drawable.room);
            btnHall4.performClick();
        } else if (resultCode == 5) {
            mySharedPreferences.edit().putInt("code4", 5).commit();
            btnHall5.setClickable(true); // делаем кнопку комнаты активной
            btnHall5.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 55) {
            mySharedPreferences.edit().putInt("code4", 5).commit();
            btnHall5.setClickable(true);
            btnHall5.setBackgroundResource(R.drawable.room);
            btnHall5.performClick();
        } else if (resultCode == 6) {
            mySharedPreferences.edit().putInt("code5", 6).commit();
            btnHall6.setClickable(true); // делаем кнопку комнаты активной
            btnHall6.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 66) {
            mySharedPreferences.edit().putInt("code5", 6).commit();
            btnHall6.setClickable(true);
            btnHall6.setBackgroundResource(R.drawable.room);
            btnHall6.performClick();
        } else if (resultCode == 7) {
            mySharedPreferences.edit().putInt("code6", 7).commit();
            btnHall7.setClickable(true); // делаем кнопку комнаты активной
            btnHall7.setBackgroundResource(R.drawable.room);

        } else if (resultCode == 77) {
            mySharedPreferences.edit().putInt("code6", 7).commit();
            btnHall7.setClickable(true);
            btnHall7.setBackgroundResource(R.drawable.room);
            btnHall7.performClick();
        } else if (resultCode == 8) {
            mySharedPreferences.edit().putInt("code7", 8).commit();
            btnHall8.setClickable(true); // делаем кнопку комнаты активной
            btnHall8.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 88) {
            mySharedPreferences.edit().putInt("code7", 8).commit();
            btnHall8.setClickable(true); // делаем кнопку комнаты активной
            btnHall8.setBackgroundResource(R.drawable.room);
            btnHall8.performClick();
        } else if (resultCode == 9) {
            mySharedPreferences.edit().putInt("code8", 9).commit();
            btnHall9.setClickable(true); // делаем кнопку комнаты активной
            btnHall9.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 99) {
            mySharedPreferences.edit().putInt("code8", 9).commit();
            btnHall9.setClickable(true); // делаем кнопку комнаты активной
            btnHall9.setBackgroundResource(R.drawable.room);
            btnHall9.performClick();
        } else if (resultCode == 10) {
            mySharedPreferences.edit().putInt("code9", 10).commit();
            btnHall10.setClickable(true); // делаем кнопку комнаты активной
            btnHall10.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 100) {
            mySharedPreferences.edit().putInt("code9", 10).commit();
            btnHall10.setClickable(true); // делаем кнопку комнаты активной
            btnHall10.setBackgroundResource(R.drawable.room);
            // For hall 10 the open-now code is 100, not a repeated "1010". This follows N*10 +
            // N%10 with N = 10.
            btnHall10.performClick();
        } else if (resultCode == 11) {
            // This branch is reached with 11 only when the request code is not 1, because the
            // earlier branch takes room 1's 11.
            mySharedPreferences.edit().putInt("code10", 11).commit();
            btnHall11.setClickable(true); // делаем кнопку комнаты активной
            btnHall11.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 111) {
            mySharedPreferences.edit().putInt("code10", 11).commit();
            btnHall11.setClickable(true); // делаем кнопку комнаты активной
            btnHall11.setBackgroundResource(R.drawable.room);
            // 111 = 11*10 + 1, so hall 11 is unlocked and then opened through onClick.
            btnHall11.performClick();
        } else if (resultCode == 12) {
            mySharedPreferences.edit().putInt("code11", 12).commit();
            btnHall12.setClickable(true); // делаем кнопку комнаты активной
            btnHall12.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 122) {
            mySharedPreferences.edit().putInt("code11", 12).commit();
            btnHall12.setClickable(true); // делаем кнопку комнаты активной
            btnHall12.setBackgroundResource(R.drawable.room);
            // 122 = 12*10 + 2: hall 12 is saved under "code11" and then launched.
            btnHall12.performClick();
        } else if (resultCode == 13) {
            mySharedPreferences.edit().putInt("code12", 13).commit();
            btnHall13.setClickable(true); // делаем кнопку комнаты активной
            btnHall13.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 133) {
            mySharedPreferences.edit().putInt("code12", 13).commit();
            btnHall13.setClickable(true); // делаем кнопку комнаты активной
            btnHall13.setBackgroundResource(R.drawable.room);
            btnHall13.performClick();
        } else if (resultCode == 14) {
            mySharedPreferences.edit().putInt("code13", 14).commit();
            btnHall14.setClickable(true); // делаем кнопку комнаты активной
            btnHall14.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 144) {
            mySharedPreferences.edit().putInt("code13", 14).commit();
            btnHall14.setClickable(true); // делаем кнопку комнаты активной
            btnHall14.setBackgroundResource(R.drawable.room);
            btnHall14.performClick();
        } else if (resultCode == 15) {
            mySharedPreferences.edit().putInt("code14", 15).commit();
            btnHall15.setClickable(true); // делаем кнопку комнаты активной
            btnHall15.setBackgroundResource(R.drawable.room);
        } else if (resultCode == 155) {
            // 155 is the highest code handled. It saves hall 15 under "code14" and opens it; no
            // hall comes after it.
            mySharedPreferences.edit().putInt("code14", 15).commit();
            btnHall15.setClickable(true); // делаем кнопку комнаты активной
            btnHall15.setBackgroundResource(R.drawable.room);
            btnHall15.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources. After this the player must not be started again,
        // and it no longer can be, because this activity is being destroyed.
        mediaPlayer.release();
    }
}
