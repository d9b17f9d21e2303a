/*
 * A Swing combo box holding strings, adding only a serialVersionUID.
 */
package pscs.publics;

import javax.swing.JComboBox;

public class ComboBox_String extends JComboBox<String> {
	private static final long serialVersionUID = 1L;
}
