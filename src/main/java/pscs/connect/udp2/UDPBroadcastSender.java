/*
 * Sends one "Hello!" datagram to each of ports 7001, 8800 and 18266, then exits. The target is the
 * broadcast address given as the first argument, or the fixed default.
 */
package pscs.connect.udp2;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * UDP 广播发送器
 */
public class UDPBroadcastSender {

	public static final int[] PORTs = { 7001, 8800, 18266 };
	public static final String BROADCAST_ADDRESS = "192.168.3.255";
	public static final String MESSAGE = "Hello!";
	
	public static void main(String[] args) {
		try (DatagramSocket socket = new DatagramSocket()) {
			// SO_BROADCAST must be enabled before datagrams can be sent to a broadcast address.
			socket.setBroadcast(true);
			
			InetAddress broadcastAddr = InetAddress.getByName(args.length > 0 ? args[0] : BROADCAST_ADDRESS);
			// The bytes use the platform default charset, which matches how the receiver decodes
			// them.
			byte[] sendBuffer = MESSAGE.getBytes();
			
			for (int i = 0; i < PORTs.length; i++) {
				DatagramPacket sendPacket = new DatagramPacket(sendBuffer, sendBuffer.length, broadcastAddr, PORTs[i]);
				socket.send(sendPacket);
				System.out.println("广播消息已发送("+ PORTs[i] + "): " + MESSAGE);
			}		
		} 
		catch (Exception e) {
			e.printStackTrace();
		}

	}

}
