/*
 * Opens a Swing window that sends the typed line over TCP to the entered IP and port, then shows
 * the single reply line. In server mode, a background Runner thread also listens on localhostPort.
 * For each connection it reads one line, echoes it back and logs both. txtArea is the shared log,
 * and both the Swing event thread and Runner append to it.
 */
package pscs.connect.tcp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import pscs.func;

public class FrmTcpClient {
	
	boolean isServer = false;

	// 本地主机端口  
	int localhostPort;
	// 远程主机端口  
	int remotePort;
	
	String remoteIP = "192.168.1.236";
	
	JTextField txtRemoteIP;
	JTextField txtRemotePort;
	JTextField txtSend = new JTextField("*IDN?\r");
	JTextArea txtArea;

	public static void main(String[] args) {
		// Only a first argument exactly equal to "server" selects server mode. Any other argument,
		// or none, gives client mode.
		new FrmTcpClient(args.length > 0 && args[0].equals("server"));
	}

	FrmTcpClient(boolean isServer) {
		this.isServer = isServer;
		// Both branches set the same values: listen on 5000, and send to 4001 by default.
		if (isServer) {
			localhostPort = 5000;
			remotePort = 4001;
		}
		else {
			localhostPort = 5000;
			remotePort = 4001;
		}
			
		
		// The UI must exist before Runner starts, because Runner writes to txtArea, which initUI
		// creates.
		initUI();

		if (isServer) {
			new Thread(new Runner()).start();
		}
	}

	void initUI() {
		JFrame frm = new JFrame(isServer ? "TCP/IP-Server" : "TCP/IP-Client");
		JButton butSend = new JButton("Send");
		JPanel panNorth = new JPanel();
		JPanel panRemote = new JPanel();
		JPanel panSend = new JPanel();
		txtRemoteIP = new JTextField(remoteIP);
		// The field is read again and parsed on every send, so edits take effect on the next send.
		txtRemotePort = new JTextField(remotePort + "");
		txtArea = new JTextArea();
		
		frm.setSize(600, 400);
		frm.setLocationRelativeTo(null);
		
		txtRemoteIP.setPreferredSize(new Dimension(100, 22));
		txtRemotePort.setPreferredSize(new Dimension(50, 22));
		
		panRemote.setBorder(BorderFactory.createTitledBorder("Remote"));
		panSend.setBorder(BorderFactory.createTitledBorder("Send"));
		txtSend.setPreferredSize(new Dimension(200, 22));
		
		txtArea.setEditable(false);
		
		panRemote.add(new JLabel("IP:"));
		panRemote.add(txtRemoteIP);
		panRemote.add(new JLabel("  Port:"));
		panRemote.add(txtRemotePort);
		
		panSend.add(panRemote);
		panSend.add(txtSend);
		panSend.add(butSend);
		
		// A Swing component has only one parent, so this add moves panRemote out of panSend and
		// into panNorth.
		panNorth.add(panRemote);
		panNorth.add(panSend);
		
		frm.add(panNorth, BorderLayout.NORTH);
		frm.add(new JScrollPane(txtArea));
		
		frm.setVisible(true);
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		txtSend.addKeyListener(new KeyListener() {
			
			@Override
			public void keyTyped(KeyEvent e) {
			}
			
			@Override
			public void keyReleased(KeyEvent e) {
				// Enter sends on key release, so holding the key sends only once.
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					sendImpl();
				}
			}
			
			@Override
			public void keyPressed(KeyEvent e) {
			}
		});
		
		butSend.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				sendImpl();
			}
		});
		
	}

	/**
	 * Each send opens a new connection, writes one line and waits up to 2000 ms for one reply
	 * line. A timeout or other IOException is shown as an [error:] entry; the socket is closed
	 * either way.
	 */
	private void sendImpl() {
		Socket socket = null;
		PrintWriter out = null;
		
		BufferedReader bufReader = null;
		
		try {
			// The sent text is logged before connecting, so a failed connect still shows what was
			// attempted, followed by the error.
			txtArea.setText(txtArea.getText() + "[send:] " + txtSend.getText() + "\r\n");
			socket = new Socket(txtRemoteIP.getText(), func.getInt(txtRemotePort.getText()));
			// The timeout bounds readLine. An expired wait raises SocketTimeoutException, which is
			// an IOException and is logged below.
			socket.setSoTimeout(2000);
			
			try {
				// An interrupt is swallowed, so the pause can end early without notice.
				Thread.sleep(100);
			}
			catch (InterruptedException e) {
			}

			bufReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			// Autoflush is on, so println pushes the line out at once. Without it, the text would
			// stay buffered and the read would time out.
			out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
			// println adds the platform line separator. The default "*IDN?\r" therefore goes out
			// as its own \r followed by that separator.
			out.println(txtSend.getText());
			
			String strRead = bufReader.readLine();
			
			// A null result means the peer closed the connection without sending a line; nothing
			// is logged in that case.
			if (strRead != null) 
				txtArea.setText(txtArea.getText() + "[read:] " + strRead + "\r\n");

			txtSend.requestFocus();
		}
		catch (IOException e) {
			txtArea.setText(txtArea.getText() + "[error:] " + e.getMessage() + "\r\n");
		}
		finally {
			try {
				if (socket != null) {
					// Closing the socket also closes the reader and writer built on its streams.
					socket.close();
				}
			}
			catch (IOException e) {
			}
		}
	}
	
	/**
	 * Each loop pass binds a new ServerSocket, serves one client and closes both sockets in
	 * finally. Clients are therefore handled strictly one at a time.
	 */
	class Runner implements Runnable {

		@Override
		public void run() {
			ServerSocket ss = null;
			Socket socket = null;
			while (true) {
				try {
					// 建立服务器套接字：服务器端
					ss = new ServerSocket(localhostPort);
					
					// 等待服务器端套接字的连接
					socket = ss.accept();

					// 建立用于读的输入流、用于写的输出流
					BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
					PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);

					// 从客户机接收字符串
					String str = in.readLine();

					if (str != null) {
						txtArea.setText(txtArea.getText() + "[read:] " + str + "\r\n");
						
						// 向客户机发送字符串
						out.println(str);

						txtArea.setText(txtArea.getText() + "[send:] " + str + "\r\n");
					}
				}
				catch (BindException e) {
					// The port is in use elsewhere: say so and stop rather than retry without pause.
					txtArea.setText(txtArea.getText() + "[error:] " + e.getMessage() + "\r\n");
					return;
				}
				catch (IOException e) {
				}
				finally {
					try {
						// socket can still refer to the previous, already closed connection.
						// Closing it again has no effect.
						if (socket != null) {
							socket.close();
						}
						if (ss != null) {
							ss.close();
						}
					}
					catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

	};
}
