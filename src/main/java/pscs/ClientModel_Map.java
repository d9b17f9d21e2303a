/*
 * Holds a map from device model keys to the text shown for them, filled with one of several fixed
 * tables chosen by a three-character code. Because it is a LinkedHashMap, entries keep the order
 * in which setClientNumber inserts them, and that order both fixes iteration order and decides
 * getKey's result when several keys share a value. getKey is the reverse lookup, turning a shown
 * value back into its model key.
 */
package pscs;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class ClientModel_Map extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;

	/**
	 * Only adds entries and never clears, so calling it again merges tables; a repeated key takes
	 * the new value but keeps its first insertion position. A null code is handled like "000", and
	 * a code with no branch leaves the map unchanged.
	 */
	public void setClientNumber(String name) {
		if (name == null || name.equals("000")) { // Default machine list
			put("HCS3100", "HCS3100");
			put("HCS3102", "HCS3102");
			put("HCS3104", "HCS3104");
			put("HCS3150", "HCS3150");
			put("HCS3200", "HCS3200");
			put("HCS3202", "HCS3202");
			put("HCS3204", "HCS3204");
			put("HCS3300", "HCS3300");
			put("HCS3302", "HCS3302");
			put("HCS3304", "HCS3304");
			put("HCS3400", "HCS3400");
			put("HCS3402", "HCS3402");
			put("HCS3404", "HCS3404");
			put("HCS3600", "HCS3600");
			put("HCS3602", "HCS3602");
			put("HCS3604", "HCS3604");
			put("SDP3618", "SDP3618");
			put("SDP3636", "SDP3636");
			put("SDP3660", "SDP3660");
			put("SSP8080", "SSP8080");
			put("SSP8160", "SSP8160");
			put("SSP8162", "SSP8162");
			put("SSP8320", "SSP8320");
			put("SSP8322", "SSP8322");
			put("SSP9081", "SSP9081");
		} else if (name.equals("001")) {// Machine list shown by voltage and current rating
			put("HCS3300", "15V 30A");
			put("HCS3400", "15V 40A");
			put("HCS3600", "15V 60A");
			put("HCS3100", "18V 10A");
			put("HCS3150", "18V 15A");
			put("HCS3200", "18V 20A");
			put("HCS3302", "30V 15A");
			put("HCS3402", "30V 20A");
			put("HCS3602", "30V 30A");
			put("HCS3102", "36V 5A");
			put("HCS3202", "36V 10A");
			put("HCS3104", "60V 2.5A");
			put("HCS3204", "60V 5A");
			put("HCS3304", "60V 8A");
			put("HCS3404", "60V 10A");
			put("HCS3604", "60V 15A");
			put("NTP5521", "20V 5A");
			put("NTP5621", "20V 5A");
			put("NTP5531", "36V 3A");
			put("NTP5631", "36V 3A");
			put("NTP5561", "60V 1.6A");
			put("NTP5661", "60V 1.6A");
			put("NTP6521", "20V 5A");
			put("NTP6621", "20V 5A");
			put("NTP6531", "36V 3A");
			put("NTP6631", "36V 3A");
			put("NTP6561", "60V 1.6A");
			put("NTP6661", "60V 1.6A");
			put("NTP8521", "20V 5A");
			put("NTP8621", "20V 5A");
			put("NTP8531", "36V 3A");
			put("NTP8631", "36V 3A");
			put("NTP8561", "60V 1.6A");
			put("NTP8661", "60V 1.6A");
			put("SDP3618", "18V 21A");
			put("SDP3636", "36V 11A");
			put("SDP3660", "60V 6A");
			put("SSP8080", "16V 5A");
			put("SSP8081", "27V 3A");
			put("SSP8082", "36V 2.2A");
			put("SSP8162", "84V 5A");
			put("SSP8322", "84V 10A");
			put("SSP8160", "42V 10A");
			put("SSP8320", "42V 20A");
			put("SSP9081", "36V 6A");
		} else if (name.equals("327")) {// Machine list with client model numbers
			put("HCS3100", "327-3100");
			put("HCS3102", "327-3102");
			put("HCS3104", "327-3104");
			put("HCS3150", "327-3150");
			put("HCS3200", "327-3200");
			put("HCS3202", "327-3202");
			put("HCS3204", "327-3204");
			put("HCS3300", "327-3300");
			put("HCS3302", "327-3302");
			put("HCS3304", "327-3304");
			put("HCS3400", "327-3400");
			put("HCS3402", "327-3402");
			put("HCS3404", "327-3404");
			put("HCS3600", "327-3600");
			put("HCS3602", "327-3602");
			put("HCS3604", "327-3604");
			put("SDP3618", "327-3618");
			put("SDP3636", "327-3636");
			put("SDP3660", "327-3660");
			put("SSP8080", "327-8080");
			put("SSP8160", "327-8160");
			put("SSP8162", "327-8162");
			put("SSP8320", "327-8320");
			put("SSP8322", "327-8322");
			put("SSP9081", "327-9081");
		} else if (name.equals("999")) {// Machine list with empty model names
			put("HCS3100", "");
			put("HCS3102", "");
			put("HCS3104", "");
			put("HCS3150", "");
			put("HCS3200", "");
			put("HCS3202", "");
			put("HCS3204", "");
			put("HCS3300", "");
			put("HCS3302", "");
			put("HCS3304", "");
			put("HCS3400", "");
			put("HCS3402", "");
			put("HCS3404", "");
			put("HCS3600", "");
			put("HCS3602", "");
			put("HCS3604", "");
			put("SDP3618", "");
			put("SDP3636", "");
			put("SDP3660", "");
			put("SSP8080", "");
			put("SSP8160", "");
			put("SSP8162", "");
			put("SSP8320", "");
			put("SSP8322", "");
		}
	}

	/**
	 * Scans the entries in insertion order and returns the first key whose value equals the
	 * argument, so lookup time grows with the map's size. A value shared by several keys, such as
	 * "20V 5A", yields the earliest inserted of them. A null argument, or a value that matches
	 * nothing, gives null.
	 */
	public String getKey(String value) {
		if (value == null)
			return null;
		for (Iterator<String> i = keySet().iterator(); i.hasNext();) {
			String key = i.next();
			if (value.equals(get(key)))
				return key;
		}
		return null;
	}
}
