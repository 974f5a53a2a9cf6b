/*
 * Full-screen web page viewer: the URL comes from the weburl extra, JavaScript is on, and links
 * tapped in the page load in the same WebView. The back key steps back through the page history
 * and closes the screen once there is none, while the back layout closes it at once.
 */
package com.dalnobex.recruit.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.dalnobex.recruit.push.R;

public class WebActivity extends FragmentActivity {
	private RelativeLayout backLayout;
	private WebView webView;
	String url;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// getExtras must not be null, so the starting intent needs at least one extra.
		url = this.getIntent().getExtras().getString("weburl");
		setContentView(R.layout.activity_web);
		initViews();
	}
	public void initViews(){
		backLayout = (RelativeLayout)findViewById(R.id.web_back);
		backLayout.setOnClickListener(backClickListener);
		webView = (WebView)findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();  
		webSettings.setJavaScriptEnabled(true); 
		// A null or empty URL falls back to a fixed page.
		if(url!=null && url.length()>0){
			webView.loadUrl(url);  
		}else{
			webView.loadUrl("http://i.meituan.com/deal/2359713.html");
		}
		webView.setWebViewClient(new UrlLoadingClient());  
	}
	public View.OnClickListener backClickListener = new WebBackClickListener(this);
	/** 网页打开方式处理 */   
    private class UrlLoadingClient extends WebViewClient {   
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {   
            view.loadUrl(url);   
            // Returning true after loadUrl keeps navigation inside this WebView rather than
            // handing it to another app.
            return true;   
        }   
    }
    @Override    
    public boolean onKeyDown(int keyCode, KeyEvent event) {    
        if(keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }    
        if(webView.canGoBack()){
            webView.goBack();
            return true;
        }
        finish();
        return true;    
    }
}
