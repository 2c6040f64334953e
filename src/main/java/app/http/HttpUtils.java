/*
 * Holds the shared HTTP header names, values, timeouts and MIME type checks used by the request
 * classes. The one global auth token is stored already prefixed. Class loading reads the device
 * model and builds one SSL socket factory. Each check compares a given type string with the
 * constant groups below. Some checks accept null and others throw on it, as noted on each.
 */
package app.http;

import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;
import android.os.Build;

import com.wi.common.BaseApplication;

import logger.SdkLogger;

import javax.net.ssl.SSLSocketFactory;

public abstract class HttpUtils
{
	private static String deviceModel;
	/**
	 * volatile so that unsynchronized reads see the last value written by the synchronized setter.
	 */
	private static volatile String authToken;
	private static SSLSocketFactory sslSocketFactory;

	private static SdkLogger log = new SdkLogger(HttpUtils.class);

	/**
	 * Runs once, when the class is first used, so the device model and SSL factory are ready
	 * before any getter returns.
	 */
	static
	{
		initDeviceInfo();
	}

	/**
	 * Gets the global auth token for authorized requests.
	 * @return token as a string.
	 */
	public static String getAuthToken()
	{
		return authToken;
	}

	public static String bearerToken(String value)
	{
		// Adds the "Token " prefix. For example, "abc" becomes "Token abc".
		return "Token " + value;
	}

	public static String getDeviceModel()
	{
		return deviceModel;
	}

	public static SSLSocketFactory getSslSocketFactory()
	{
		return sslSocketFactory;
	}

	public static boolean isAudio(String type)
	{
		// Null returns false. The prefix test also accepts types not listed, such as "audio/ogg".
		return AudioType.Mp3.equals(type) || AudioType.Wav.equals(type) ||
				AudioType.Aac.equals(type) || (type != null &&
				type.startsWith(AudioType.Prefix));
	}

	public static boolean isGif(String type)
	{
		return GifType.Gif.equals(type);
	}

	public static boolean isHtml(String value)
	{
		// Both the full MIME type and the bare "html" are accepted. value must not be null.
		return value.equals(HtmlType.Type) || value.equals(HtmlType.Html);
	}

	public static boolean isImage(String type)
	{
		// type must not be null. Matching is case-sensitive: "application/png" is true through
		// contains, but "IMAGE/PNG" is false.
		return type.startsWith(ImageType.Prefix) ||
				type.contains(ImageType.Jpeg) ||
				type.contains(ImageType.Jpg) ||
				type.contains(ImageType.Png);
	}

	public static boolean isMediaType(String type)
	{
		// type must not be null. "image/gif" and "image/pdf" also count as media here, because
		// isImage accepts any "image/" prefix.
		return isVideo(type) || isImage(type);
	}

	public static boolean isPdf(String value)
	{
		// Null returns false; only exact matches count.
		return PdfType.Application.equals(value) ||
				PdfType.Pdf.equals(value) ||
				PdfType.Image.equals(value);
	}

	public static boolean isVideo(String type)
	{
		// Exact match only; type must not be null.
		return type.equals(VideoType.Mp41) || type.equals(VideoType.Mp42);
	}

	public static boolean isGzip(String value)
	{
		// Substring test, so "x-gzip" is true. value must not be null.
		return value.contains(ContentCompression);
	}

	public static synchronized void setAuthToken(String value)
	{
		// Null clears the global token, and HttpRequest then sends no Authorization header.
		if(value == null)
		{
			authToken = null;
		}
		else
		{
			authToken = bearerToken(value);
		}
	}

	private static void initDeviceInfo()
	{
		try
		{
			deviceModel = Build.MODEL;

			// Build.MODEL may be null, and "n/a" keeps the getter from returning null.
			if(deviceModel == null)
			{
				deviceModel = "n/a";
			}
		}
		catch(Throwable e)
		{
			deviceModel = "n/a";
			log.logIfEnabledCause(e);
		}

		// Uses a 30000 ms handshake timeout, and a session cache tied to the application so TLS
		// sessions can be reused. This line is outside the try, so a failure here escapes the
		// static initializer.
		sslSocketFactory = SSLCertificateSocketFactory.getDefault(30 * 1000, new SSLSessionCache(BaseApplication.getInstance()));
	}

	public static class AudioType{
		public static final String Mp3 = "audio/mp3";
		public static final String Wav = "audio/wav";
		public static final String Aac = "audio/aac";
		public static final String Prefix = "audio/";
	}

	public static class ImageType
	{
		public static final String Jpeg = "jpeg";
		public static final String Jpg = "jpg";
		public static final String Prefix = "image/";
		public static final String Png = "png";
	}

	public static class GifType
	{
		public static String Gif = "image/gif";
	}

	public static class HtmlType
	{
		public static final String Type = "text/html";
		public static final String Html = "html";
	}

	public static class PdfType
	{
		public static final String Application = "application/pdf";
		public static final String Pdf = "pdf";
		public static final String Image = "image/pdf";
	}

	public static class VideoType
	{
		public static final String Mp41 = "video/mp4";
		public static final String Mp42 = "mp4";
	}

	public static final String AcceptCharset = "Accept-Charset";
	public static final String AcceptLanguage = "Accept-Language";
	public static final String Accept = "Accept";
	public static final String AcceptEncoding = "Accept-Encoding";
	public static final String AuthorizationHeader = "Authorization";
	public static final String CachePragma = "Pragma";
	public static final String CacheControl = "Cache-Control";
	public static final String CONTENT_TYPE = "Content-Type";
	public static final String ContentEncoding = "Content-Encoding";
	public static final String ContentCompression = "gzip";
	public static final String ContentLength = "Content-Length";
	public static final String RequestUniqueId = "X-Unique-Id";

	public static final String DefaultAcceptCharsets = "en-US,en";
	public static final String DefaultAcceptTypes = "text/html,application/xhtml+xml,application/xml,*/*";
	public static final String CacheNoTransform = "no-transform";

	public static final String CacheNoCache = "no-cache";

	public static final int DEF_CONNECTION_TIMEOUT = 60 * 1000;
	/**
	 * Reads and connects both time out after 60000 ms unless a CodeParser listener supplies a read
	 * timeout.
	 */
	public static final int DEF_READ_TIMEOUT = DEF_CONNECTION_TIMEOUT;

	public static final String RedirectedLocation = "Location";
	public static final String AmazonMd5 = "x-amz-meta-content-md5";

	/**
	 * HttpService sets this header to the span's service name and ParentId to the span's id.
	 */
	public static final String TraceId = "x-datadog-trace-id";
	public static final String ParentId = "x-datadog-parent-id";

	static class Response
	{
		/**
		 * Only 200 opens a response stream. DownloadRequest follows 301 and 302 itself, and throws
		 * on any other code.
		 */
		public static final int Ok = 200;
		public static final int Moved = 301;
		public static final int Redirect = 302;
	}

	public static class HeaderField
	{
		public static String ResponseUniqueId = "X-Unique-Id";
		public static String RequestUniqueId = "X-Unique-Id";
	}

	public static class ThirdParty
	{
		public static String ReferrerPolicy = "Referrer-Policy";
		public static String ReferrerPolicySetting = "strict-origin";

		public static String ContentSecurity = "Content-Security-Policy";
		/**
		 * Added by addDefaultHeaders to every request.
		 */
		public static String ContentSecuritySettings = "frame-ancestors 'none'; default-src https:";
	}

	public static final String ThrifType = "application/vnd.mothership.v1+x-thrift-compact";
}
