package pscs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * Captures what DateFormatExample prints and checks for four lines, the first being the labelled
 * date in yyyy-MM-dd form.
 */
public class DateFormatExampleTest {

	@Test
	public void printsTodayInFourFormats() throws Exception {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			DateFormatExample.main(new String[0]);
		}
		finally {
			System.setOut(out);
		}
		// Each printed line ends in \n, so splitting on it gives one entry per format.
		String[] lines = buffer.toString("UTF-8").split("\n");
		assertEquals(4, lines.length);
		assertTrue(lines[0].startsWith("标准格式: " + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
	}
}
