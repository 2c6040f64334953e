/*
 * Turns a list of strings into bytes with Java object serialization, and back. serialize returns
 * null for a null list. deserialize returns null for null, empty or unreadable bytes. Both methods
 * log exceptions instead of throwing them.
 */
package app.director.database;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import logger.SdkLogger;

public class StringListConverter
{
	private SdkLogger logger = new SdkLogger("StringListPropertyConverter");

	public byte[] serialize(List<String> list)
	{
		if (list == null)
		{
			return null;
		}

		var output = new ByteArrayOutputStream();

		try (var objectOutput = new ObjectOutputStream(output))
		{
			objectOutput.writeObject(list);
		} catch(Exception e) {
			logger.logError(e);
		}

		// Also reached after an error, returning whatever bytes were written before it.
		return output.toByteArray();
	}

	@SuppressWarnings("unchecked")
	public List<String> deserialize(byte[] byteArray)
	{
		List<String> result = null;

		if (byteArray != null && byteArray.length != 0)
		{
			try(var byteStream = new ByteArrayInputStream(byteArray))
			{
				try (var objectInput = new ObjectInputStream(byteStream))
				{
					// The cast checks only that the object is a List, not the type of its
					// elements, so the unchecked warning is suppressed.
					result = List.class.cast(objectInput.readObject());
				}
			}
			catch(Exception e)
			{
				logger.logError(e);
			}
		}

		return result;
	}
}
