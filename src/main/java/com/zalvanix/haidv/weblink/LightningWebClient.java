/*
 * Intercepts each resource request the WebView makes: URLs AdBlock marks as ads get an empty text
 * response, and others are fetched with HttpURLConnection. A text response is read whole, has
 * poster names rewritten through a chain of ReplacingInputStream wrappers and is handed to the
 * WebView with the parsed type and charset; other types and any error return null, so the WebView
 * loads the resource itself. onScaleChanged redraws a shown view, and the page start and finish
 * callbacks do nothing.
 */
package com.zalvanix.haidv.weblink;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvanix.haidv.weblink.util.ReplacingInputStream;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

public class LightningWebClient extends WebViewClient {

	Context mContext;
	private AdBlock mAdBlock;

	LightningWebClient(Context context) {
		mContext = context;
		mAdBlock = new AdBlock(mContext);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		if (mAdBlock.isAd(url)) {
			// An empty text body blocks the ad without showing an error.
			ByteArrayInputStream EMPTY = new ByteArrayInputStream("".getBytes());
			return new WebResourceResponse("text/plain", "utf-8", EMPTY);
		}

		Log.d("InterceptRequest URL", url);
		try
		{           
			URL targetUrl = new URL(url);

			// Intercepted fetches use the system's proxy settings, as the WebView's own loads do.
			HttpURLConnection.setFollowRedirects(true);
			HttpURLConnection conn = (HttpURLConnection) targetUrl.openConnection();
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("User-Agent", "User-Agent");
			// Reading headers makes the connection and sends the request.
			String cType = conn.getContentType();
			String cEnc = conn.getContentEncoding();
			int connLen = conn.getContentLength();
			if (cType!=null){
				// Example: "text/html; charset=UTF-8" gives cType "text/html" and, with no
				// Content-Encoding header, cEnc "UTF-8".
				String[] ctArray = cType.split(";");
				cType = ctArray[0].trim();
				if (cEnc == null) {
					if (ctArray.length > 1) {
						cEnc = ctArray[1];
						if (cEnc.indexOf('=') != -1) {
							cEnc = cEnc.split("=")[1].trim();
						}
					}
				}
			}

			// An unknown (-1) or zero length sizes the buffer at 2048 bytes; it grows as data is
			// appended.
			if(connLen<=0){
				connLen = 2048;
			}
			Log.d("autoplay" , "cType:" + cType);
			if (cType!=null && cType.startsWith("text")) {
				BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
				ByteArrayBuffer baf = new ByteArrayBuffer(connLen);
				int read = 0;
				int bufSize = 2048;
				byte[] buffer = new byte[bufSize];
				while (true) {
					if ((read = bis.read(buffer)) == -1) {
						break;
					}
					baf.append(buffer, 0, read);
				}
				bis.close();
				byte[] plainText = baf.toByteArray();
				// Rewrite poster references in text responses
				InputStream fStream = new ReplacingInputStream(new ByteArrayInputStream(plainText), "poster=".getBytes(), "foo=".getBytes());
				// Each wrapper rewrites what its inner stream yields, so all replacements apply in
				// turn.
				fStream = new ReplacingInputStream(fStream, "Poster=".getBytes(), "foo=".getBytes());
				fStream = new ReplacingInputStream(fStream, "Poster=".getBytes(), "foo=".getBytes());
				fStream = new ReplacingInputStream(fStream, ".poster".getBytes(), ".foo".getBytes());

				fStream = new ReplacingInputStream(fStream, "\"poster\"".getBytes(), "\"foo\"".getBytes());
				Log.d("autoplay", "autoplay");
				return new WebResourceResponse(cType, cEnc, fStream);
			}
			// Non-text responses are not used: the connection is closed and null makes the WebView
			// fetch the resource itself.
			conn.disconnect();
		}catch (Exception ex){
			// On any failure the WebView loads the resource itself.
			Log.d("InterceptRequest error", url + " " + ex);
			return null;
		}

		return null;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (!view.isActivated()) {
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		if (view.isShown()) {
			view.invalidate();
		}
	}

}
