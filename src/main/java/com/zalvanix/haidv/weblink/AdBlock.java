package com.zalvanix.haidv.weblink;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * Ad-serving hosts, one a line in res/raw/adblock_hosts; a URL is an ad when its host or one of
 * its parent domains is on the list.
 */
public class AdBlock {
	private final Set<String> mHosts = new HashSet<String>();

	public AdBlock(Context context) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(R.raw.adblock_hosts)));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0) {
					mHosts.add(line.trim().toLowerCase());
				}
			}
			reader.close();
		} catch (IOException e) {
		}
	}

	public boolean isAd(String url) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase();
		// www.ads.example.com, then ads.example.com, then example.com
		while (host.indexOf('.') != -1) {
			if (mHosts.contains(host)) {
				return true;
			}
			host = host.substring(host.indexOf('.') + 1);
		}
		return false;
	}
}
