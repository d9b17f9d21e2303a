/*
 * Checks ClientModel_Map's client-number lists. Code 001 looks up a model by rating text, code 123
 * gives an empty map, a null code maps a model to itself, and code 327 maps it to a prefixed name.
 */
package pscs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClientModel_MapTest {

	@Test
	public void ratingListFindsFirstModelWithText() {
		ClientModel_Map map = new ClientModel_Map();
		map.setClientNumber("001");
		assertEquals("NTP5521", map.getKey("20V 5A"));
		// Both a null rating and a rating no model has give null.
		assertNull(map.getKey(null));
		assertNull(map.getKey("1V 1A"));
	}

	@Test
	public void codesChooseTheirList() {
		ClientModel_Map map = new ClientModel_Map();
		map.setClientNumber("123");
		assertTrue(map.isEmpty());
		map.setClientNumber(null);
		assertEquals("HCS3100", map.get("HCS3100"));
		map.setClientNumber("327");
		assertEquals("327-3100", map.get("HCS3100"));
	}
}
