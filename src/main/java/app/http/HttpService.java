package app.http;

import android.net.TrafficStats;

import app.resids.FeatureFlags;
import logger.LoggerContext;
import logger.SdkLogger;
import logger.ServiceIdentity;
import logger.Tracer;
import app.net.CodeParser;
import app.net.NetworkManager;
import app.util2.FileUtils2;
import app.util2.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * Provides convenience functions for downloading resources from remote services.
 */

@SuppressWarnings("unused") //these functions can be used by other code.
public abstract class HttpService
{
	/**
	 * Only GET and POST exist; anything other than POST leaves the connection's default method,
	 * GET.
	 */
	public static enum HttpMethod
	{
		GET, POST;
	}

	/**
	 * Abstract class providing basic routines for fetching a resource over HTTP.
	 */
	public abstract static class HttpRequest
	{
		/**
		 * The url changes when DownloadRequest follows a redirect, so it always holds the current
		 * hop's address.
		 */
		protected String url;
		protected HttpMethod method;
		protected HttpURLConnection connection;
		protected InputStream requestBody;
		protected int trafficTag;
		protected ServiceIdentity traceSpan;

		/**
		 * Subclass to provide status request handling and response storage.
		 *
		 * @param url address of the resource.
		 * @param method GET, POST, etc.
		 * @param trafficTag used to categorize traffic.
		 */
		public HttpRequest(String url, HttpMethod method, int trafficTag)
		{
			// Both are required because execute() and shouldSendAuth() use them without checking
			// for null.
			if(url == null || method == null)
			{
				throw new IllegalArgumentException();
			}

			this.url = url;
			this.method = method;
			this.trafficTag = trafficTag;
		}

		private void logRequest(String file)
		{
			// Perf logging runs only when debugEnabled is false; each log call repeats this check.
			if(FeatureFlags.debugEnabled)
			{
				return;
			}

			getLog().logIfEnabled("Perf-API: " + file + " Request", null, 48);
		}

		private void logResponse(String file) throws IOException
		{
			if(FeatureFlags.debugEnabled)
			{
				return;
			}

			// This forces the response to arrive so the status, headers and length below are real.
			// It throws IOException if the response can't be opened.
			connection.getInputStream(); //opens the response before its details are read.

			StringBuilder sb = new StringBuilder();

			sb.append("Perf-API: ");
			sb.append(file);

			if(connection.getHeaderField(HttpUtils.HeaderField.ResponseUniqueId) != null)
			{
				sb.append(" Response-UUID: ").append(connection.getHeaderField(HttpUtils.HeaderField.ResponseUniqueId));
			}

			sb.append(" Request-UUID: ").append(connection.getRequestProperty(HttpUtils.HeaderField.RequestUniqueId));
			sb.append(" Response: ").append(connection.getResponseCode()).append(" ").append(connection.getResponseMessage());
			sb.append(" Payload (").append(connection.getContentLength()).append(")");

			sb.append("");

			getLog().logEvent(sb.toString(), new LoggerContext().withTraceMessage());
		}

		/**
		 * Defaults go on first, so the trace headers set after them are never overwritten by them.
		 */
		private void setTraceHeaders(HttpURLConnection conn, ServiceIdentity tracer)
		{
			addDefaultHeaders(conn);

			if(tracer != null)
			{
				// The trace id header carries the service name, and the parent id carries the span
				// id.
				conn.setRequestProperty(HttpUtils.TraceId, tracer.getServiceName());
				conn.setRequestProperty(HttpUtils.ParentId, tracer.getId());
			}
		}

		/**
		 * This call will disconnect the HttpUrlConnection if open.
		 */
		public void disconnect()
		{
			URLConnection localConnection = connection;

			if(localConnection != null)
			{
				try
				{
					// The response stream is closed before the connection is released. An
					// IOException is logged and not rethrown.
					FileUtils2.closeInput(localConnection.getInputStream());
				}
				catch(IOException e)
				{
					getLog().logError(e);
				}
				finally
				{
					((HttpURLConnection)localConnection).disconnect();
				}
			}
		}

		/**
		 * Fetch the specified locator.
		 * @throws Exception catch-all for exceptions thrown by deriviatives.
		 */
		public void execute() throws Exception
		{
			// A span passed in is used as it is and is never finished here; only a span started
			// below is finished in the finally block.
			ServiceIdentity traceId = traceSpan;

			// if no span was supplied, trace this call on its own
			if(traceId == null && !FeatureFlags.debugEnabled)
			{
				int index = url.lastIndexOf('/');
				String name = url.substring(index + 1);
				traceId = Tracer.startSpan("API_" + name);
				NetworkManager mgr = NetworkManager.getInstance();
				traceId.setMetric("latency", mgr.getLatency()).setTag("networkType", mgr.getNetworkType());
			}

			try
			{
				URL urL = new URL(url);

				// The field is set before anything else so disconnect() can reach this connection,
				// even after a failure.
				connection = (HttpURLConnection)urL.openConnection();

				if(method == HttpMethod.POST)
				{
					connection.setRequestMethod("POST");
				}

				// The listener's value for this url becomes the read timeout in ms. Without a
				// listener the read timeout is 60000 ms.
				if(getListener() != null)
				{
					int timeout = getListener().parse(url);
					configureTimeouts(connection, timeout);
				}
				else
				{
					configureTimeouts(connection, HttpUtils.DEF_READ_TIMEOUT);
				}

				connection.setDoInput(true);

				if(requestBody != null)
				{
					connection.setDoOutput(true);
				}

				// This runs before connect(), because request properties can't be changed once the
				// connection is open.
				setTraceHeaders(connection, traceId);

				configureConnection(connection);

				// A tag of zero or less leaves the thread untagged. A positive tag is cleared in
				// finally, so later traffic on this thread isn't counted under it.
				if(trafficTag > 0)
				{
					TrafficStats.setThreadStatsTag(trafficTag);
				}

				String file = urL.getFile();
				if(!FeatureFlags.debugEnabled)
				{
					getLog().logIfEnabled("Perf-API: " + file + " Connecting", null, 48);
				}

				connection.connect();

				if(!FeatureFlags.debugEnabled)
				{
					getLog().logEvent("Perf-API: " + file + " Request-UUID: " + connection.getRequestProperty(HttpUtils.HeaderField.RequestUniqueId) + " Requesting", new LoggerContext().withTraceMessage());
				}

				if(requestBody != null)
				{
					OutputStream out = connection.getOutputStream();

					byte[] buffer = new byte[1024];
					int read;

					// The body is copied in 1 KiB chunks until the stream reports end of input.
					while((read = requestBody.read(buffer)) > 0)
					{
						out.write(buffer, 0, read);
					}

					out.flush();
					logRequest(file);
				}

				// Subclasses read the status and body here. A redirect may call execute() again
				// from inside this call.
				readResponse(connection);
				logResponse(file);
			}
			finally
			{
				if(trafficTag > 0)
				{
					TrafficStats.clearThreadStatsTag();
				}

				// The body stream is closed whether the request worked or failed, so a request
				// body can be sent only once.
				FileUtils2.closeInput(requestBody);

				if(traceSpan == null && traceId != null && !FeatureFlags.debugEnabled)
				{
					traceId.finish();
				}
			}
		}

		/**
		 * Derivative classes should implement in order to receive data.
		 * @param conn HttpUrlConnection open and prepared to receive data.
		 * @throws Exception catch-all for exception thrown by deriviatives.
		 */
		protected void readResponse(HttpURLConnection conn) throws Exception
		{
			//no-op here.
		}

		/**
		 * Returns the token for authentication prior to sending the request.
		 * @return token in string format.
		 */
		protected String getAuthToken()
		{
			return HttpUtils.getAuthToken();
		}

		/**
		 * Returns the entry stream with the response data.
		 * This call checks to see if the stream is compressed (ie gzip) and wraps it in a decompressing stream.
		 * @param conn HttpUrlConnection open and prepared to receive data.
		 */
		protected InputStream openResponseStream(HttpURLConnection conn) throws IOException
		{
			// check if we're encoded and decompress
			String encoding = conn.getHeaderField(HttpUtils.ContentEncoding);

			// The check is a substring test, so any Content-Encoding that contains "gzip" gets
			// decompressed.
			if(encoding != null && encoding.contains(HttpUtils.ContentCompression))
			{
				return new GZIPInputStream(conn.getInputStream());
			}

			return conn.getInputStream();
		}

		protected void configureConnection(HttpURLConnection connection)
		{
			//no-op here.
		}

		protected boolean shouldSendAuth()
		{
			return true;
		}

		/**
		 * Set of headers to include in every request indicating the content type, any encoding that is accepted, plus various
		 * cache busting indicators.
		 *
		 * @param conn HttpUrlConnection prepared to set the headers.
		 */
		public void addDefaultHeaders(HttpURLConnection conn)
		{
			// getAuthToken() and shouldSendAuth() can be overridden, so subclasses decide the
			// token and whether to send it.
			String authToken = getAuthToken();

			if(authToken != null && shouldSendAuth())
			{
				conn.setRequestProperty(HttpUtils.AuthorizationHeader, authToken);
			}

			conn.setRequestProperty(HttpUtils.AcceptEncoding, HttpUtils.ContentCompression);

			conn.setRequestProperty(HttpUtils.Accept, HttpUtils.DefaultAcceptTypes);

			conn.setRequestProperty(HttpUtils.AcceptCharset, HttpUtils.DefaultAcceptCharsets);
			conn.setRequestProperty(HttpUtils.CachePragma, HttpUtils.CacheNoCache);
			conn.setRequestProperty(HttpUtils.CacheControl, HttpUtils.CacheNoCache);

			Locale currentLocale = Locale.getDefault();
			if(currentLocale != null)
			{
				conn.setRequestProperty(HttpUtils.AcceptLanguage, currentLocale.toLanguageTag());
			}

			// Each call creates a new request id, so every redirect hop carries its own
			// X-Unique-Id.
			conn.setRequestProperty(HttpUtils.RequestUniqueId, UUID.randomUUID().toString());

			conn.setRequestProperty(HttpUtils.ThirdParty.ReferrerPolicy, HttpUtils.ThirdParty.ReferrerPolicySetting);
			conn.setRequestProperty(HttpUtils.ThirdParty.ContentSecurity, HttpUtils.ThirdParty.ContentSecuritySettings);
		}

		public void setRequestBody(InputStream value)
		{
			requestBody = value;
		}

		/**
		 * Set the trace-span for this request.
		 * If set, it will be used instead of creating a new trace-span.
		 * @param span used to trace this request.
		 */
		public void setTraceSpan(ServiceIdentity span)
		{
			traceSpan = span;
		}

		/**
		 * Configure the timeouts for this request.
		 * @param conn http URL connection to have timeout values set on.
		 * @param timeout read timeout value in milliseconds.
		 */
		protected void configureTimeouts(HttpURLConnection conn, int timeout)
		{
			// The connect timeout is always 60000 ms; only the read timeout varies.
			conn.setConnectTimeout(HttpUtils.DEF_CONNECTION_TIMEOUT);
			conn.setReadTimeout(timeout);
		}
	}

	/**
	 * GET request that follows redirects itself and exposes the response stream.
	 */
	public static class DownloadRequest extends HttpService.HttpRequest
	{
		/**
		 * Field initializers run after super(), so this keeps the first url even after redirects
		 * change url.
		 */
		protected String requestUrl = url;
		private int responseCode;
		private InputStream responseStream;
		private final Set<String> visitedUrls = new HashSet<>();

		/**
		 * This stays at its old value (initially 0) when Content-Length is missing or won't parse.
		 */
		public long contentLength;
		public String contentMd5;

		public DownloadRequest(String source, int trafficTag)
		{
			super(source, HttpMethod.GET, trafficTag);
		}

		protected void configureConnection(HttpURLConnection connection)
		{
			// Redirects are followed in readResponse() so that auth can be checked again for each
			// new location.
			connection.setInstanceFollowRedirects(false);
		}

		protected void readResponse(HttpURLConnection conn) throws Exception
		{
			super.readResponse(conn);

			responseCode = conn.getResponseCode();

			switch(responseCode)
			{
				case HttpUtils.Response.Ok:

					String value = conn.getHeaderField(HttpUtils.ContentLength);

					// convert the header response into a long
					if(value != null && value.length() > 0)
					{
						try
						{
							contentLength = Long.parseLong(value);
						}
						catch(Throwable tr)
						{
							getLog().logError(tr);
						}
					}

					//extract the md5
					contentMd5 = null;

					String hash = conn.getHeaderField(HttpUtils.AmazonMd5);

					// A hash is kept only if it is 32 characters long; otherwise contentMd5 stays
					// null.
					if(StringUtils.isNotEmpty(hash) && hash.length() == 32 && hash.matches("[0-9a-fA-F]+"))
					{
						contentMd5 = hash;
					}

					responseStream = openResponseStream(conn);
					break;

				case HttpUtils.Response.Moved:
				case HttpUtils.Response.Redirect:
					// The current connection is released before execute() reuses the fields for
					// the Location url.
					disconnect();
					visitedUrls.add(url);
					url = new URL(new URL(url), conn.getHeaderField(HttpUtils.RedirectedLocation)).toString();
					if(!visitedUrls.add(url))
					{
						throw new Exception("Redirect loop for " + requestUrl);
					}
					execute();
					break;

				default:
					// Any status other than 200, 301 or 302 fails the download, and the message
					// names the first url.
					throw new Exception("Unexpected response: " + responseCode + " for " + requestUrl);
			}
		}

		public InputStream getResponseStream()
		{
			return responseStream;
		}

		public int getResponseCode()
		{
			return responseCode;
		}

		@Override
		protected boolean shouldSendAuth()
		{
			// Hosts containing "amazonaws" never get the Authorization header.
			if(url.contains("amazonaws"))
			{
				return false;
			}

			// On a redirect the token is sent only when the new url has the same origin as the
			// first one.
			return isSameOrigin(requestUrl, url);
		}

		private static boolean isSameOrigin(String first, String second)
		{
			if(first == null || second == null)
			{
				return false;
			}

			try
			{
				URL a = new URL(first);
				URL b = new URL(second);
				int portA = a.getPort() == -1 ? a.getDefaultPort() : a.getPort();
				int portB = b.getPort() == -1 ? b.getDefaultPort() : b.getPort();

				return a.getProtocol().equalsIgnoreCase(b.getProtocol())
						&& a.getHost().equalsIgnoreCase(b.getHost())
						&& portA == portB;
			}
			catch(MalformedURLException e)
			{
				return false;
			}
		}
	}

	private static final SdkLogger log = new SdkLogger(HttpService.class);
	/**
	 * One listener is shared by every request in the process.
	 */
	private static CodeParser listener;

	static CodeParser getListener()
	{
		return listener;
	}

	static SdkLogger getLog()
	{
		return log;
	}

	public static void setListener(CodeParser v)
	{
		listener = v;
	}
}
