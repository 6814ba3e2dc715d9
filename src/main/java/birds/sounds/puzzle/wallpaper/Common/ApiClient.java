/*
 * Posts form data to a server as an encrypted JSON payload over OkHttp, with helpers for random
 * codes, JSON building, AES encryption and MD5 hashing. sendPost first draws a random code and
 * encrypts it with a fixed key. It then encrypts the JSON of the caller's key/value lists with
 * that code and wraps both ciphertexts in a two-field JSON object, sent as the single form field
 * "anro". The request is skipped when isVpnActive reports a VPN.
 */
package birds.sounds.puzzle.wallpaper.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;

import birds.sounds.puzzle.wallpaper.R;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ApiClient {
	
	Context context;

	public ApiClient(Context ctx) {
		this.context = ctx;
	}
//////////////////////////////////////////////////////// RANDOM STRING
	public static String generateRandomString(Context context) {
		try {
			String randomname = context.getResources().getString(R.string.random);
			char[] chars = randomname.toCharArray();
			StringBuilder sb = new StringBuilder();
			SecureRandom random = new SecureRandom();
			int digits = context.getResources().getInteger(R.integer.numdgt);
			for (int i = 0; i < digits; i++) {
				char c = chars[random.nextInt(chars.length)];
				sb.append(c);
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The trims remove the trailing line break that Base64.DEFAULT output from encryptAes ends
	 * with. If a trim or put throws, the object built so far is returned.
	 */
	public static String buildJsonPair(String key, String check) {
		JSONObject json = new JSONObject();
		try {
			json.put("nnp", key.trim());
			json.put("ddp", check.trim());
			return json.toString().trim();
		} catch (Exception e) {
			return json.toString().trim();
		}
	}

	/**
	 * Key i maps to value i. A repeated key keeps its last value. An entry whose put or get
	 * throws, such as one past the end of a shorter value list, is skipped instead of aborting the
	 * map.
	 */
	public static String buildJsonMap(ArrayList<String> key, ArrayList<String> value) {
		JSONObject json = new JSONObject();
		for (int i = 0; i < key.size(); i++) {
			try {
				json.put(key.get(i), value.get(i));
			} catch (Exception e) {
			}
		}
		return json.toString();
	}

	////////////////////////////////////////////// VPN CHECKING
	private boolean isVpnActive() {
		boolean vpnInUse = false;
		try {

			List<NetworkInfo> networkInfos = new ArrayList<NetworkInfo>();
			ConnectivityManager conmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				for (Network network : conmgr.getAllNetworks()) {
					NetworkInfo networkInfo = conmgr.getNetworkInfo(network);
					if (networkInfo.isConnectedOrConnecting()) {
						networkInfos.add(networkInfo);
					}
				}
			} else {
				for (NetworkInfo networkInfo : conmgr.getAllNetworkInfo()) {
					if (networkInfo.isConnectedOrConnecting()) {
						networkInfos.add(networkInfo);
					}
				}
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

				boolean alert = false;
				for (NetworkInfo networkInfo : networkInfos) {
					alert = alert | (networkInfo.getType() == ConnectivityManager.TYPE_VPN);
				}

				vpnInUse = alert;

			} else {
				List<String> networkList = new ArrayList<>();
				try {
					List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
					for (NetworkInterface intf : interfaces) {
						if (intf.isUp()) {
							networkList.add(intf.getName());
						}
					}
				} catch (Exception ex) {
				}

				vpnInUse = networkList.contains("tun0");
			}

		} catch (Exception ex) {
		}

		return vpnInUse;
	}

	//////////////////////////////////////// ENCRYPTION METHOD
	public static String encryptAes(String value, String key) {
		byte[] encrypted = null;
		try {
			SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, skeyspec, new IvParameterSpec(key.getBytes()));
			encrypted = cipher.doFinal(value.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Base64.encodeToString(encrypted, Base64.DEFAULT);
	}

	public String md5(String md) {
		try {

			MessageDigest digest = MessageDigest.getInstance("MD5");

			digest.update(md.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (byte aMessageDigest : messageDigest) {
				// Masking with 0xFF maps a negative byte into 0..255, so -1 becomes "ff". The loop
				// pads 0x0A from "a" to "0a", keeping the hex string 32 characters long.
				String h = Integer.toHexString(0xFF & aMessageDigest);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Runs the call synchronously, so it must be used off the main thread. It returns the body on
	 * a 2xx status. It returns null when a VPN is active, on any other status, or on an exception.
	 */
	public String sendPost(String linkurl, ArrayList<String> key, ArrayList<String> value) {
		String codename = generateRandomString(context);
		try {
			if (!isVpnActive()) {
				FormBody.Builder builder = new FormBody.Builder();
				FormBody requestBody;
				// The random code is the key of the second encryption, so it too must be 16 bytes
				// long.
				builder.add("anro",
						buildJsonPair(encryptAes(codename, "YOUR_AES_KEY_16B"), encryptAes(buildJsonMap(key, value), codename)));

				linkurl = linkurl.replace(" ", "%20");
				requestBody = builder.build();
				Request request = new Request.Builder().url(linkurl).post(requestBody).build();
				OkHttpClient client = new OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES).readTimeout(1, TimeUnit.MINUTES)
						.writeTimeout(1, TimeUnit.MINUTES).build();

				Response response = client.newCall(request).execute();
				if (response.isSuccessful()) {
					return response.body().string();
				}
				// Only unsuccessful responses are closed here; on success, body().string() has
				// already consumed and closed the body.
				response.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}
}
