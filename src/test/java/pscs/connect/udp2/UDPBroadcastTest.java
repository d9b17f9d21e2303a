package pscs.connect.udp2;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Runs UDPBroadcastReceiver on a daemon thread, so its loop cannot keep the test JVM alive, then
 * sends with UDPBroadcastSender to the loopback broadcast address and checks the receiver's output
 * for the message line.
 */
public class UDPBroadcastTest {

	@Test
	public void receiverPrintsSenderMessage() throws Exception {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// System.out is captured as UTF-8 so the receiver's non-ASCII text can be matched.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			Thread receiver = new Thread(() -> UDPBroadcastReceiver.main(new String[0]));
			receiver.setDaemon(true);
			receiver.start();
			// Waits up to 5 s for the receiver's first output, taken as the sign that it is
			// listening.
			for (int i = 0; i < 50 && buffer.size() == 0; i++)
				Thread.sleep(100);
			UDPBroadcastSender.main(new String[] { "127.255.255.255" });
			for (int i = 0; i < 50 && !buffer.toString("UTF-8").contains("收到广播消息: Hello!"); i++)
				Thread.sleep(100);
		}
		finally {
			// Restored in finally so a failure does not leave System.out captured.
			System.setOut(out);
		}
		assertTrue(buffer.toString("UTF-8"), buffer.toString("UTF-8").contains("收到广播消息: Hello!\n"));
	}
}
