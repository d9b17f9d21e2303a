/*
 * Listens on UDP port 7001 without end and prints each datagram as text in the platform charset.
 * The buffer holds 1024 bytes, so a longer datagram is cut off.
 */
package pscs.connect.udp2;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * UDP 广播接收器
 */
public class UDPBroadcastReceiver {
	
	public static final int PORT = 7001;
	public static final int BUFFER_SIZE = 1024;
	
	public static void main(String[] args) {
		try (DatagramSocket socket = new DatagramSocket(PORT)) {
			System.out.println("UDP 广播接收器已启动，监听端口: " + PORT);
			
			byte[] receiveBuffer = new byte[BUFFER_SIZE];
			
			while (true) {
				// 创建接收包
				DatagramPacket receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
				
				// 接收数据
				socket.receive(receivePacket);
				
				// 解析收到的数据
				String message = new String(receivePacket.getData(), 0, receivePacket.getLength());
				
				System.out.println("收到广播消息: " + message);
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}	
	}

}
