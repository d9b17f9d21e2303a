/*
 * Sends a typed text command over a serial port picked from a drop-down list, and appends the sent
 * text and the reply to a read-only log. The constructor fills the list from func.getCommPorts,
 * builds the window, attaches listeners and then selects the last port, which the combo listener
 * uses to set the shared static serialPort. Each Send click runs sendCOM, which opens that port,
 * writes, collects the reply over a fixed window and closes it again. Closing the window closes
 * the port and ends the process.
 */
package demo;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import pscs.func;
import pscs.publics.ComboBox_String;

public class FrmCommandTest extends JFrame {
    private static final long serialVersionUID = 1L;
    ComboBox_String cmbCommPort = new ComboBox_String();
    JTextArea txtRece = new JTextArea();
    JTextField txtSend = new JTextField();
    JButton butSend = new JButton("Send");

    public static void main(String[] args) {
        new FrmCommandTest();
    }

    public FrmCommandTest() {
        ArrayList<String> list = func.getCommPorts();
        for (int i = 0; i < list.size(); i++) {
            cmbCommPort.addItem(list.get(i));
        }
        initUI();
        // Listeners are attached before the selection below, so that selection can reach the port
        // listener.
        listener();
        if (cmbCommPort.getItemCount() > 0) {
            cmbCommPort.setSelectedIndex(cmbCommPort.getItemCount() - 1);// 视窗启动，选择COM列表最后一个
        }
    }

    private void initUI() {
        // Starts with the standard identification query followed by a carriage return (char 13);
        // the field's text is sent exactly as typed, so the terminator must stay in it.
        txtSend.setText("*IDN?" + (char) 13);
        txtRece.setEditable(false);
        JPanel panSend = new JPanel(new BorderLayout());
        panSend.add(txtSend);
        panSend.add(butSend, BorderLayout.EAST);
        add(cmbCommPort, BorderLayout.NORTH);
        add(new JScrollPane(txtRece));
        add(panSend, BorderLayout.SOUTH);
        setBounds(400, 200, 600, 400);
        setVisible(true);
        // Asked for after setVisible, since focus can only go to a component that is already
        // displayed.
        txtSend.requestFocus();
    }

    private void listener() {
        cmbCommPort.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Releases the previously chosen port before serialPort is pointed at the new
                // selection.
                close();
                serialPort = SerialPort.getCommPort(cmbCommPort.getSelectedItem().toString());
                try {
                    serialPort.openPort();
                    // 9600 baud, 8 data bits, one stop bit and no parity, the same settings
                    // openPort applies.
                    serialPort.setComPortParameters(9600, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
                } catch (SerialPortInvalidPortException ex) {
                    System.err.println(ex);
                }
            }
        });
        butSend.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                txtRece.append("Send: " + txtSend.getText() + "\n");
                // sendCOM runs on the event thread, so the window stops responding for the 50 ms
                // pause plus the 500 ms read window.
                txtRece.append("Read: " + sendCOM(txtSend.getText()) + "\n");
            }
        });
        addWindowListener(new WindowListener() {
            @Override
            public void windowOpened(WindowEvent e) {
            }

            @Override
            public void windowIconified(WindowEvent e) {
            }

            @Override
            public void windowDeiconified(WindowEvent e) {
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
            }

            @Override
            public void windowClosing(WindowEvent e) {
                // The port is released before System.exit ends the process.
                close();
                System.exit(0);
            }

            @Override
            public void windowClosed(WindowEvent e) {
            }

            @Override
            public void windowActivated(WindowEvent e) {
            }
        });
    }

    /**
     * Opens the port, waits 50 ms, writes the command, reads for 500 ms and then closes the port,
     * so the port stays closed between sends. With no port chosen, or one that cannot be opened,
     * it returns a message saying so.
     */
    public String sendCOM(String cmd) {
        // The null check comes first because openPort dereferences serialPort without checking it.
        if (serialPort == null || !openPort())
            return "Cannot open the serial port";
        String readStr = "";
        
        try {
            // A short pause after opening, before the write; an interruption only shortens it.
            Thread.sleep(50);
        } catch (InterruptedException ee) {
        }
        
        try {
            // Uses the platform default charset, so non-ASCII text may be encoded differently on
            // different machines.
            byte[] data = cmd.getBytes();
            serialPort.writeBytes(data, data.length);
        } catch (Exception err) {
            close();
        }
        
        readStr = readCOM(cmd);
        close();
        butSend.setEnabled(true);
        return readStr;
    }
    
    private String readCOM(String cmd) {
        String strRead = "";
        // The loop always reads for the full 500 ms and has no end-of-reply check, so a fast reply
        // still costs the whole window.
        long timeLast = System.currentTimeMillis();
        int timeOut = 500;
        try {
            while (System.currentTimeMillis() - timeLast < timeOut) {
                // Waits 20 ms when nothing is buffered, then still performs a zero-length read
                // before checking the time again.
                if (serialPort.bytesAvailable() == 0)
                    func.sleep(20);
                try {
                    // jSerialComm's bytesAvailable returns -1 when the port is not open; the
                    // resulting NegativeArraySizeException is swallowed and polling continues.
                    byte[] readBuffer = new byte[serialPort.bytesAvailable()];
                    int numRead = serialPort.readBytes(readBuffer, readBuffer.length);
                    // A negative count from readBytes means a read error and ends collection
                    // early.
                    if (numRead < 0)
                        break;
                    strRead += new String(readBuffer);
                } catch (NegativeArraySizeException err) {
                }
            }
        } catch (Exception err) {
        }
        // Carriage returns are stripped, so a reply of "ABC\r\n" becomes "ABC\n".
        strRead = strRead.replace("\r", "");
        return strRead;
    }

    /**
     * Static, so every window and the static openPort share one port handle.
     */
    private static SerialPort serialPort;
    Enumeration<?> SerialPortList;

    private static boolean openPort() {
        serialPort.setComPortParameters(9600, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
        System.out.println("3, 0");
        // Returns false when the port cannot be opened, and sendCOM then returns its error text.
        if (serialPort.openPort()) {
            System.out.println("成功连接到串口: " + serialPort.getSystemPortName());
            return true;
        } else {
            System.out.println("无法连接到串口!");
            return false;
        }
    }

    /**
     * Errors are ignored and a null port is skipped, so this can run before any port was chosen
     * and can run more than once.
     */
    public void close() {
        try {
            if (serialPort != null) {
                serialPort.closePort();
            }
        } catch (Exception e) {
        }
    }

}
