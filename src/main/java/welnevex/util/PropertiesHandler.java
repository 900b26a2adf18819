package welnevex.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads one properties file and answers its keys, or null for a key it does not hold.
 */
public class PropertiesHandler {

	private Properties properties = new Properties();

	public PropertiesHandler(InputStream input) throws IOException {
		try {
			properties.load(input);
		} finally {
			input.close();
		}
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}
}
