/*
 * Asks the user to confirm removing a law from the collection, using the two-button
 * activity_dialog2 layout. The first button dismisses the dialog, sends the delete request through
 * HttpClintGet and reveals the progress bar; the second only dismisses. setMap and sethandler must
 * be called before the first button is pressed, because the request reads both fields only at that
 * moment.
 */
package com.telvefen.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;

import law1.lawstar.com.R;

/**
 * 
 * 删除收藏
 * 
 */
public class PromptDialog3 extends AlertDialog {

    AlertDialog ad;
    TextView promptButton;
    TextView promptButton2;
    TextView promptText;
    Context context;
    Handler handler;
    /**
     * HttpClintGet.delCollectionLaw reads the file to delete from this map's "textPath" entry.
     */
    Map map;
    ProgressBar progressBar;

    public PromptDialog3(Context context, final ProgressBar progressBar) {

        super(context);
        this.context = context;
        this.progressBar = progressBar;

        ad = new Builder(context).create();
        ad.show();

        Window window = ad.getWindow();

        window.setContentView(R.layout.activity_dialog2);

        promptButton = (TextView) window.findViewById(R.id.prompt_button);
        promptButton2 = (TextView) window.findViewById(R.id.prompt_button2);
        promptText = (TextView) window.findViewById(R.id.prompt_text);

        promptButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ad.dismiss();
                delCollectionLaw();
                // The progress bar is optional, so a null one is skipped. It is shown after the
                // request is started, even offline, when HttpClintGet only shows an alert and
                // sends no message.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

            }
        });
        promptButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ad.dismiss();

            }
        });

    }

    public void setText(String text) {
        promptText.setText(text);
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public void sethandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 删除收藏法规
     */
    public void delCollectionLaw() {
        // A new HttpClintGet is built on each click from the current handler and context fields.
        HttpClintGet http = new HttpClintGet(handler, context);
        http.delCollectionLaw(map);
    }
}
