/*
 * Shows a modal dialog that lets the operator confirm or edit a user name and password before a
 * connection test, prefilled from the constructor arguments. showDialog blocks until OK, Cancel or
 * close, then reports whether OK was pressed; only after that should getUsername and getPassword
 * be read. A null user or password disables its field, and that value stays null even after OK. A
 * toggle button reveals the password by clearing its echo character.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

class TestCredentialsDialog extends JDialog {

	/**
	 * Set only by the OK handler, so closing the window or pressing Cancel leaves it false.
	 */
	private boolean confirmed = false;
	private String username; // Username entered/edited by operator.
	private char[] password; // Password entered/edited by operator.

	/**
	 * Because the dialog is modal, setVisible does not return until dispose runs, so confirmed
	 * already reflects the operator's choice.
	 */
	boolean showDialog() {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                setVisible(true);
		return confirmed;
	}

	String getUsername() {
		return username;
	}

	/**
	 * Returns the array passed in unless OK replaced it with a fresh array from the password
	 * field.
	 */
	char[] getPassword() {
		return password;
	}

	/**
	 * Create the dialog.
	 */
	TestCredentialsDialog(Dialog parent, String user, char[] pass) {
		// The true argument makes the dialog modal, which the blocking in showDialog depends on.
		super(parent, true);
		username = user;
		password = pass;
		final JPanel contentPanel = new JPanel();
		setTitle("Test Connection Credentials");
		setBounds(100, 100, 450, 132);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		gbl_contentPanel.columnWidths = new int[] {0, 0, 0, 0};
		gbl_contentPanel.rowHeights = new int[] {0, 0, 0, 0};
		gbl_contentPanel.columnWeights = new double[] {0.0, 1.0, 0.0, Double.MIN_VALUE};
		gbl_contentPanel.rowWeights = new double[] {0.0, 1.0, 0.0, Double.MIN_VALUE};
		contentPanel.setLayout(gbl_contentPanel);
		{
			final JLabel nameLabel = new JLabel("User Name:");
			nameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			GridBagConstraints gbc_nameLabel = new GridBagConstraints();
			gbc_nameLabel.anchor = GridBagConstraints.EAST;
			gbc_nameLabel.insets = new Insets(0, 0, 5, 5);
			gbc_nameLabel.gridx = 0;
			gbc_nameLabel.gridy = 0;
			contentPanel.add(nameLabel, gbc_nameLabel);
		}
		// This local shadows the username field, so the listeners use TestCredentialsDialog.this
		// to reach the stored values.
		final JTextField username = new JTextField();
		GridBagConstraints gbc_username = new GridBagConstraints();
		gbc_username.gridwidth = 2;
		gbc_username.insets = new Insets(0, 0, 5, 0);
		gbc_username.fill = GridBagConstraints.HORIZONTAL;
		gbc_username.gridx = 1;
		gbc_username.gridy = 0;
		contentPanel.add(username, gbc_username);
		username.setColumns(10);
		// A null user means no name applies; the disabled field also keeps OK from overwriting the
		// null.
		if (user == null)
			username.setEnabled(false);
		else
			username.setText(user);
		{
			final JLabel label = new JLabel("Password:");
			label.setHorizontalAlignment(SwingConstants.RIGHT);
			GridBagConstraints gbc_label = new GridBagConstraints();
			gbc_label.insets = new Insets(0, 0, 5, 5);
			gbc_label.anchor = GridBagConstraints.EAST;
			gbc_label.gridx = 0;
			gbc_label.gridy = 1;
			contentPanel.add(label, gbc_label);
		}
		final JPasswordField password = new JPasswordField();
		GridBagConstraints gbc_password = new GridBagConstraints();
		gbc_password.insets = new Insets(0, 0, 5, 0);
		gbc_password.fill = GridBagConstraints.HORIZONTAL;
		gbc_password.gridx = 1;
		gbc_password.gridy = 1;
		contentPanel.add(password, gbc_password);
		if (pass == null)
			password.setEnabled(false);
		else
			password.setText(new String(pass));
		final JToggleButton showPass = new JToggleButton();
		showPass.setMargin(new Insets(0, 0, 0, 0));
		showPass.setIconTextGap(0);
		showPass.setIcon(IconResources.slashIcon);
		showPass.setSelectedIcon(IconResources.plainIcon);
		GridBagConstraints gbc_showPass = new GridBagConstraints();
		gbc_showPass.insets = new Insets(0, 0, 5, 0);
		gbc_showPass.gridx = 2;
		gbc_showPass.gridy = 1;
		contentPanel.add(showPass, gbc_showPass);
		// Saves the field's default echo character so the toggle can restore it; an echo character
		// of 0 shows plain text.
		final char echoChar = password.getEchoChar();
		showPass.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED)
					password.setEchoChar((char) 0);
				else
					password.setEchoChar(echoChar);
			}
		});
		final JPanel buttonPane = new JPanel();
		GridBagConstraints gbc_buttonPane = new GridBagConstraints();
		gbc_buttonPane.anchor = GridBagConstraints.EAST;
		gbc_buttonPane.gridwidth = 3;
		gbc_buttonPane.gridx = 0;
		gbc_buttonPane.gridy = 2;
		contentPanel.add(buttonPane, gbc_buttonPane);
		GridBagLayout gbl_buttonPane = new GridBagLayout();
		gbl_buttonPane.columnWidths = new int[]{47, 65, 0};
		gbl_buttonPane.rowHeights = new int[]{23, 0};
		gbl_buttonPane.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		gbl_buttonPane.rowWeights = new double[]{0.0, Double.MIN_VALUE};
		buttonPane.setLayout(gbl_buttonPane);
		final JButton okButton = new JButton("OK");
		okButton.setActionCommand("OK");
		GridBagConstraints gbc_okButton = new GridBagConstraints();
		gbc_okButton.anchor = GridBagConstraints.NORTHWEST;
		gbc_okButton.insets = new Insets(0, 0, 0, 5);
		gbc_okButton.gridx = 0;
		gbc_okButton.gridy = 0;
		buttonPane.add(okButton, gbc_okButton);
		// Makes Enter trigger OK.
		getRootPane().setDefaultButton(okButton);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only values that were non-null at construction are replaced, matching the fields
				// left enabled.
				if (TestCredentialsDialog.this.username != null)
					TestCredentialsDialog.this.username = username.getText();
				if (TestCredentialsDialog.this.password != null)
					TestCredentialsDialog.this.password = password.getPassword();
				confirmed = true;
				dispose();
			}
		});
		final JButton cancelButton = new JButton("Cancel");
		cancelButton.setActionCommand("Cancel");
		GridBagConstraints gbc_cancelButton = new GridBagConstraints();
		gbc_cancelButton.anchor = GridBagConstraints.NORTHWEST;
		gbc_cancelButton.gridx = 1;
		gbc_cancelButton.gridy = 0;
		buttonPane.add(cancelButton, gbc_cancelButton);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disposes without setting confirmed, so showDialog returns false and the original
				// values are kept.
				dispose();
			}
		});
	}
}
