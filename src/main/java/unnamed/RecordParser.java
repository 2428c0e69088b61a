/*
 * Parses a string map once, in the constructor. Three keys fill clientId, payload and signature.
 * The payload alone is then split into segments, and each segment's leading marker picks which of
 * four value fields it fills. Any field whose key or marker is absent stays null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * Reads three entries of a string map; one of them is split on a separator into
 * prefixed fields, which may optionally be trimmed.
 */
public class RecordParser {

	private String primaryValue;

	private String secondaryValue;

	private String tertiaryValue;

	private String quaternaryValue;

	private String clientId;

	private String payload;

	private String signature;

	/**
	 * A null map leaves every field null. A map without the payload key still sets clientId and
	 * signature but leaves the four value fields null.
	 */
	public RecordParser(final Map<String, String> elements, final boolean trimAll) {
		if (elements == null) return;
		for (String key : elements.keySet()) {
			if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				clientId = elements.get(key);
			} else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				payload = elements.get(key);
			} else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				signature = elements.get(key);
			}
		}

		if (payload == null) return;
		// String.split reads the separator as a regular expression and drops trailing empty
		// segments.
		final String[] values = payload.split(StringDecoder.decode(new byte[]{30}, new byte[]{}));

		// A segment matching no marker is ignored. If two segments share a marker, the later one
		// overwrites the earlier value.
		for (String value : values) {
			if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				primaryValue = cleanValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), value), trimAll);
			} else if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				secondaryValue = cleanValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), value), trimAll);
			} else if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				tertiaryValue = cleanValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), value), trimAll);
			} else if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				quaternaryValue = cleanValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), value), trimAll);
			}
		}
	}

	/**
	 * Method to optionally trim a string value.
	 */
	private String cleanValue(final String value, final boolean trimAll) {
		String result = value;
		// Null or empty values come back unchanged, so a segment that was only its marker stays
		// empty.
		if (trimAll && !TextUtils.isEmpty(value)) {
			// trim prefix
			if (result.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				result = result.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
			}
			// trim suffix - removing the last character in the string
			if (result.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				// Exactly one character is cut, whatever the length of the suffix tested above.
				result = result.substring(0, result.length() - 1);
			}
		}
		return result;
	}

	/**
	 * Returns value without its first toRemove.length() characters.
	 */
	private String stripPrefix(final String toRemove, final String value) {
		// Callers only pass a value that already startsWith(toRemove), so the index stays in
		// range; a 3-character prefix on a 10-character segment returns characters 3 to 9.
		return value.substring(toRemove.length(), value.length());
	}

	public String getClientId() {
		return clientId;
	}

	public String getPayload() {
		return payload;
	}

	public String getSignature() {
		return signature;
	}

	public String getPrimaryValue() {
		return primaryValue;
	}

	public String getSecondaryValue() {
		return secondaryValue;
	}

	public String getTertiaryValue() {
		return tertiaryValue;
	}

	public String getQuaternaryValue() {
		return quaternaryValue;
	}

	@Override
	public String toString() {
		// Concatenation prints a null field as the text null; primaryValue, secondaryValue and
		// quaternaryValue are not included.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + tertiaryValue + StringDecoder.decode(new byte[]{}, new byte[]{}) + clientId + StringDecoder.decode(new byte[]{}, new byte[]{}) + signature + StringDecoder.decode(new byte[]{}, new byte[]{}) + payload + StringDecoder.decode(new byte[]{}, new byte[]{});
	}
}
