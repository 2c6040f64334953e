/*
 * Collects a request body through write() into a CacheBuffer, which holds up to 512 KiB in memory
 * and then spills to a file. flush() sends the whole body in one POST through a PostRequest and
 * keeps the decoded response stream for read(). Calls must come in this order: setHeaders and
 * setTraceSpan, then write, then flush, then read until it throws, then close. The cache is
 * cleared at the end of every flush, so a retry has to write the body again.
 */
package app.http;

import app.http.HttpService.HttpMethod;
import app.http.HttpService.HttpRequest;
import logger.SdkLogger;
import logger.ServiceIdentity;
import app.transport.ConnectionException;
import app.transport.Transport;
import app.util2.FileUtils2;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import lombok.SneakyThrows;

public class CachedHttpStream extends Transport
{
	/**
	 * Shared by every instance. Its check at the end of flush runs inside finally, so a throw
	 * there replaces both a normal return and any ConnectionException raised earlier.
	 */
	private static final List pendingErrors = Collections.synchronizedList(new ArrayList<>());
	private static final SdkLogger log = new SdkLogger(CachedHttpStream.class);
	private InputStream responseStream;
	/**
	 * Raw map whose keys and values are cast to String when headers are added, so a non-String
	 * entry throws ClassCastException during flush.
	 */
	private Map headers;
	private String url;
	private final CacheBuffer cache;
	private PostRequest request;

	/**
	 * Variation of the output stream that supports a caching buffer.
	 *
	 * @param location primary url where to post the data.
	 */
	public CachedHttpStream(String location)
	{
		this(location, null);
	}

	/**
	 * Variation that may use its own token instead of the global one.
	 *
	 * @param location primary url where to post the data.
	 * @param authToken token for this stream, or null for the global one.
	 */
	@SneakyThrows
	public CachedHttpStream(String location, String authToken)
	{
		try
		{
			url = location;
			// 512 * 1024 = 524288 bytes stay in memory before the body moves to the cache file.
			cache = new CacheBuffer(512 * 1024);
			// A positive tag makes HttpService tag this thread's traffic while the request runs.
			request = new PostRequest(url, authToken, 262);
		}
		catch(Throwable e)
		{
			// Any setup failure, such as a missing cache config, is wrapped; @SneakyThrows lets
			// the checked exception escape undeclared.
			throw new ConnectionException(e);
		}
	}

	/**
	 * Only read failures pass true to drop the connection. flush passes false, because execute has
	 * already finished with it.
	 */
	private void cleanup(boolean disconnect)
	{
		if(disconnect)
		{
			request.disconnect();
		}

		FileUtils2.closeInput(responseStream);

		responseStream = null;
	}

	@Override
	public void close()
	{
		// A plain response stream is the connection's own input stream, which request.disconnect()
		// closes; a gzip wrapper is closed here as well.
		if(responseStream instanceof GZIPInputStream)
		{
			FileUtils2.closeInput(responseStream);
		}

		request.disconnect();

		cache.reset();
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws ConnectionException
	{
		// Reads through a local copy, so the null check and the read use the same reference even
		// if cleanup clears the field.
		InputStream localStream = responseStream;

		if(localStream == null)
		{
			throw new ConnectionException("no response");
		}

		try
		{
			int read = localStream.read(buffer, offset, count);

			// End of body is reported as a ConnectionException rather than -1, so callers must
			// treat that exception as the end of the data.
			if(read == -1)
			{
				request.disconnect();

				throw new ConnectionException("No more data available.");
			}

			return read;
		}
		catch(ConnectionException e)
		{
			cleanup(true);
			throw e;
		}
		catch(Exception e)
		{
			cleanup(true);
			throw new ConnectionException(e);
		}
	}

	@Override
	@SneakyThrows
	public void flush()
	{
		try
		{
			// A write that failed (disk full, cache folder gone) left the body short; it is not sent.
			if(cache.lastError != null)
			{
				throw new ConnectionException(cache.lastError);
			}

			// Headers are copied only here, so setHeaders must be called before flush.
			request.headers = headers;
			if(cache.isInMemory())
			{
				request.setRequestBody(new ByteArrayInputStream(cache.memBuffer.toByteArray()));
			}
			else
			{
				request.setRequestBody(new FileInputStream(cache.file));
			}

			// Cleared first, because readResponse opens a stream only on 200. Any other status
			// leaves it null, and a later read throws "no response".
			request.responseStream = null;

			request.execute();

			responseStream = request.responseStream;
		}
		catch(ConnectionException e)
		{
			cleanup(false);
			throw e;
		}
		catch(Exception e)
		{
			cleanup(false);
			throw new ConnectionException(e);
		}
		finally
		{
			try
			{
				cache.clear();
			}
			catch(Throwable tr)
			{
				log.logError(tr);
			}

			for(Object error : pendingErrors)
			{
				// any entry in this list fails the flush
				throw new NullPointerException();
			}
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		cache.write(buffer, offset, count);
	}

	public CachedHttpStream setHeaders(Map values)
	{
		this.headers = values;
		return this;
	}

	public CachedHttpStream setTraceSpan(ServiceIdentity span)
	{
		request.setTraceSpan(span);
		return this;
	}

	private static class PostRequest extends HttpRequest
	{
		Map headers;
		InputStream responseStream;
		String authToken;
		int responseCode;

		public PostRequest(String url, String authToken, int trafficTag)
		{
			this(url, trafficTag);

			this.authToken = authToken;
		}

		public PostRequest(String url, int trafficTag)
		{
			super(url, HttpMethod.POST, trafficTag);
		}

		@Override
		protected String getAuthToken()
		{
			// A null, empty or all-blank token falls back to the global one, which setAuthToken
			// has already prefixed. A per-stream token gets the same "Token " prefix here.
			if(authToken == null || authToken.trim().length() <= 0)
			{
				return HttpUtils.getAuthToken();
			}

			return HttpUtils.bearerToken(authToken);
		}

		@Override
		public void readResponse(HttpURLConnection conn) throws Exception
		{
			super.readResponse(conn);

			responseCode = conn.getResponseCode();

			switch(responseCode)
			{
				case HttpUtils.Response.Ok:
					responseStream = openResponseStream(conn);
					break;
			}
		}

		@Override
		public void addDefaultHeaders(HttpURLConnection conn)
		{
			super.addDefaultHeaders(conn);

			// setRequestProperty replaces the no-cache and Accept values that super just set.
			conn.setRequestProperty(HttpUtils.CacheControl, HttpUtils.CacheNoTransform);

			conn.setRequestProperty(HttpUtils.CONTENT_TYPE, HttpUtils.ThrifType);

			conn.setRequestProperty(HttpUtils.Accept, HttpUtils.ThrifType);

			// Caller headers are applied last, so they override every default, the content type
			// included.
			if(headers != null)
			{
				//allow override
				for(Object key : headers.keySet())
				{
					conn.setRequestProperty((String)key, (String)headers.get(key));
				}
			}
		}
	}
}
