/*
 * Shows the bundled privacy policy HTML in a WebView with a transparent background, and leaves
 * through its back button.
 */
package infotech.game.tensecondchallenge.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import infotech.game.tensecondchallenge.R;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener{

    WebView webView;
    AppCompatImageView btnBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        initViews();
    }

    private void initViews() {
        btnBack=findViewById(R.id.btnBack);
        webView=findViewById(R.id.webView);
        btnBack.setOnClickListener(this);

        // Loads from the app's assets folder, so no network is needed.
        webView.loadUrl("file:///android_asset/policy.html");
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, in initViews.
        if(view.getId()==R.id.btnBack)
        onBackPressed();
    }
}
