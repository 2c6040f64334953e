package app.http;

import com.wi.common.BaseApplication;

import app.config.ApiConfig;
import logger.SdkLogger;
import app.util2.FileUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Helper class for writing data that auto switches to a file once the internal buffer exceeds its threshold.
 */
public class CacheBuffer extends OutputStream
{
	/**
	 * write() never throws; failures are logged and kept in lastError until reset().
	 */
	private static final SdkLogger log = new SdkLogger(CacheBuffer.class);

	protected int threshold;
	protected OutputStream currentTarget;
	protected ByteArrayOutputStream memBuffer;
	protected String filePath;
	protected File file;
	protected FileOutputStream fileStream;
	protected FileInputStream readStream;
	protected int byteCount;
	protected Throwable lastError;

	public void write(int oneByte)
	{
		try
		{
			// One more byte is checked against the threshold the same way a block is.
			if(wouldExceedThreshold(1))
			{
				spillToFile();
			}

			byteCount++;

			currentTarget.write(oneByte);
		}
		catch(Throwable tr)
		{
			log.logFatal(tr);
			lastError = tr;
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		try
		{
			// The check runs before counting. With a threshold of 524288, byteCount 524000 and
			// count 300 gives 524300, so the buffer moves to a file first.
			if(wouldExceedThreshold(count))
			{
				spillToFile();
			}

			byteCount += count;

			currentTarget.write(buffer, offset, count);
		}
		catch(Throwable tr)
		{
			log.logError(tr);
			lastError = tr;
		}
	}

	/**
	 * Creates a new instance of an out and stream that will auto spill to disk once it exceeds its threshold.
	 *
	 * @param memoryThreshold data max size allowed in memory before spilling to a file.
	 */
	public CacheBuffer(int memoryThreshold)
	{
		BaseApplication app = BaseApplication.getInstance();
		ApiConfig config = app.getApiConfig();

		filePath = config.getCacheDirectory() + File.separator + config.getCacheFileName();
		file = new File(filePath);

		threshold = memoryThreshold;
		// The 64 KiB value is only the initial capacity; the in-memory buffer grows up to the
		// threshold.
		currentTarget = memBuffer = new ByteArrayOutputStream(64 * 1024);
	}

	private boolean wouldExceedThreshold(int size)
	{
		// Once writing goes to the file this is always false, so the buffer moves to a file at
		// most once per reset.
		return byteCount + size > threshold && isInMemory();
	}

	/**
	 * Clears the internal buffers and any file reference if required.
	 */
	public void reset()
	{
		memBuffer.reset();
		currentTarget = memBuffer;

		FileUtils2.closeOutput(fileStream);
		FileUtils2.closeInput(readStream);

		readStream = null;
		fileStream = null;
		byteCount = 0;
		lastError = null;

		// The cache file is deleted whenever the buffer is reset.
		FileUtils2.deletePath(filePath);
	}

	/**
	 * If true, the cache buffer is in memory.
	 *
	 * @return true if in memory, false otherwise.
	 */
	public boolean isInMemory()
	{
		return currentTarget == memBuffer;
	}

	public void clear()
	{
		reset();
	}

	@Override
	public void close() throws IOException
	{
		FileUtils2.closeOutput(fileStream);
	}

	protected void spillToFile() throws IOException
	{
		log.logDebug("writing to file");

		// Deleting first means the new file starts empty even if an old one is left over.
		FileUtils2.deletePath(filePath);

		fileStream = new FileOutputStream(file);
		// Bytes already in memory are copied first so the file holds everything in order.
		memBuffer.writeTo(fileStream);
		currentTarget = fileStream;
	}
}
