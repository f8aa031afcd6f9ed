/*
 * Shows a modal Swing dialog that edits a JDBC connection string option by option and returns the
 * last accepted string. The constructor resolves the driver name, the driver and its two option
 * sets through DriverRegistry. execute builds the tabs once, parses the string into sessionResult
 * and configResult, and pushes the parsed values into each option's editor. Every editor writes
 * back through applyOption, which rewrites only that option's segment of the shared
 * connectionString field and refreshes the text area; editing the text area directly reparses and
 * reloads all editors instead. OptionEntry ties each PropertyDefinition to a ControlBinding, and
 * TabGroup holds the entries and help pane of one tab.
 */
package com.ellefen.phoenix6_00_1327.api.props;

import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.auth.Authenticator;
import com.ellefen.phoenix6_00_1327.api.core.StringUtils;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LookAndFeel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.MaskFormatter;
import javax.swing.text.View;

/**
 * Dialog for editing a driver connection string option by option. Options are
 * grouped on tabs, each with a help pane, and the resulting connection string
 * is shown and editable below the tabs.
 */
public class IconResources extends JDialog {

	/**
	 * Shown on the secret editor's toggle button while it is selected, that is while the secret is
	 * displayed in clear text.
	 */
	static final ImageIcon plainIcon = new ImageIcon(
			IconResources.class.getResource("/com/ellefen/phoenix6_00_1327/api/props/plain.png"));

	/**
	 * Shown on the same toggle while it is unselected and the secret is masked.
	 */
	static final ImageIcon slashIcon = new ImageIcon(
			IconResources.class.getResource("/com/ellefen/phoenix6_00_1327/api/props/slash.png"));

	/**
	 * Shown on the About tab; it is loaded from the same resource as faviconImage, which serves as
	 * the window icon.
	 */
	private static final ImageIcon faviconIcon = new ImageIcon(
			IconResources.class.getResource("/com/ellefen/phoenix6_00_1327/api/props/favicon.png"));

	private static final Image faviconImage = Toolkit.getDefaultToolkit()
			.getImage(IconResources.class.getResource("/com/ellefen/phoenix6_00_1327/api/props/favicon.png"));

	/**
	 * Group 1 captures the driver name, letters and digits only; group 2, the colon and the
	 * options, is optional, so a URL with no options still matches. The fixed prefix is sixteen
	 * characters, so the options start driverName.length() + 17 characters in: the prefix, the
	 * name and the colon after it.
	 */
	private static final Pattern driverUrlPattern = Pattern.compile("jdbc:datadirect:([a-zA-Z0-9]+)(:.*)?");

	/**
	 * Maps a code point to a character name, filled once by the static initializer; the character
	 * editor shows the name beside the code point, or nothing when the map has no entry.
	 */
	private static final Map<Integer, String> charNames = new HashMap<Integer, String>();

	/**
	 * Supplies the URL text for the title and the version for the About tab, and is passed to
	 * every buildBag call.
	 */
	private final transient DriverBase driverInfo;

	/**
	 * Session option definitions and the authentication models; the model array is indexed by the
	 * authenticationMethod enum value.
	 */
	private final transient DriverProperties sessionOptions;

	/**
	 * Configuration option definitions; its optional tab map decides how initialize lays out the
	 * tabs.
	 */
	private final transient ConfigProperties configOptions;

	/**
	 * Driver name without prefix; its length fixes where the options begin in connectionString, so
	 * every slicing step depends on it.
	 */
	private final String driverName;

	/**
	 * Parsed session options, replaced by each parseConnectionString call and read by
	 * loadOptionValues.
	 */
	private transient PropertyStore sessionResult;

	/**
	 * Parsed configuration options, taken from the options plus any ConfigOptions value found
	 * among the session options.
	 */
	private transient PropertyStore configResult;

	/**
	 * Tab name to group in insertion order, so tabs appear in the order their first option was
	 * added. It stays null until the first execute call, which uses null as the sign that the
	 * components have not been built.
	 */
	private transient Map<String, TabGroup> tabGroups = null;

	/**
	 * Field name of each authentication model to its editor entry; a value is null when no tab
	 * holds that field, and updateAuthFields skips such values.
	 */
	private transient Map<String, OptionEntry> authOptionControls;

	/**
	 * Entry for the authenticationMethod option, or null when no tab holds it; in that case the
	 * authentication fields are not toggled and Test Connect does nothing.
	 */
	private transient OptionEntry authMethodOption;

	/**
	 * Credentials typed in the test dialog. They are kept between tests and used only for Test
	 * Connect, not written into the connection string.
	 */
	private String username = null;

	private char[] password = null;

	private JTextArea connectionStringArea;

	/**
	 * The last accepted connection string: set by execute, replaced by OK and Apply when parsing
	 * finds no errors, restored into the editors by Reset, and returned by execute.
	 */
	private String originalConnectionString;

	/**
	 * The working string that applyOption and the text area edit. It must start with prefix,
	 * driver name and colon, because every slicing step assumes the options begin
	 * driverName.length() + 17 characters in.
	 */
	private String connectionString;

	/**
	 * Set from the 'Include defaults?' box; while false, applyOption drops an option whose value
	 * equals its default. Toggling it changes only later applyOption calls, not the current text.
	 */
	private boolean includeDefaults;

	/**
	 * Set from the 'Short Names?' box; it affects only options that applyOption appends, while an
	 * option already present keeps the name it was written with.
	 */
	private boolean useShortNames;

	static {
		// Reads lines of the form hex=name, so a line '41=X' maps code 0x41, that is 65, to 'X'. A
		// read error ends loading quietly and keeps whatever entries were read before it.
		try (BufferedReader cNameReader = new BufferedReader(
				new InputStreamReader(IconResources.class.getResourceAsStream("/com/ellefen/phoenix6_00_1327/api/props/controls.txt"),
						StringUtils.CHARSET));) {
			for (String line; (line = cNameReader.readLine()) != null;) {
				final int eq = line.indexOf('=');
				final int code = Integer.parseInt(line.substring(0, eq), 16);
				charNames.put(code, line.substring(eq + 1));
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Launch the application.
	 *
	 * @param args
	 *            the command-line arguments
	 * @throws ClassNotFoundException
	 */
	public static void main(String[] args) throws ClassNotFoundException {
		// Loading the driver class lets it register with DriverManager, the usual JDBC pattern,
		// before the constructor looks it up.
		Class.forName("com.ellefen.jdbc.autorest.AutoRESTDriver");

		String connectionString = "jdbc:datadirect:autorest:am=Basic;config='file:/C:/Users/user/Downloads/example.rest';defaultvarcharsize=1.0x;defaultbinarysize=1.0x;DDRX=yellow;abc=def";
		// The full URL goes to the constructor, which extracts the driver name from it through
		// driverUrlPattern.
		final IconResources dialog = new IconResources(connectionString);
		dialog.execute(connectionString);
	}

	/**
	 * Create the dialog.
	 */
	public IconResources(String driverName) {
		// Ensure the driver registry is initialized:
		DriverManager.getDrivers();

		// Three cases: a full URL yields the name inside it; a bare registered name is used as
		// given; anything else falls back to the first registered name. For example a URL whose
		// driver part is 'autorest' followed by ':am=Basic' gives driverName 'autorest'.
		final Matcher matcher = driverUrlPattern.matcher(driverName);
		if (matcher.matches()) {
			this.driverName = matcher.group(1);
			this.driverInfo = DriverRegistry.findDriver(this.driverName);
		} else {
			final DriverBase driverBase = DriverRegistry.findDriver(driverName);
			if (driverBase == null) {
				this.driverName = DriverRegistry.getRegisteredNames()[0];
				this.driverInfo = DriverRegistry.findDriver(this.driverName);
			} else {
				this.driverName = driverName;
				this.driverInfo = driverBase;
			}
		}

		// Both option sets are looked up by the resolved name, so they belong to the same driver
		// as driverInfo.
		sessionOptions = DriverRegistry.findDriverProperties(this.driverName);
		configOptions = DriverRegistry.findConfigProperties(this.driverName);
	}

	/**
	 * Shows the dialog and blocks until it closes, because it is modal. It returns the last string
	 * accepted by OK or Apply, which is the argument itself when neither succeeded.
	 */
	public String execute(String connectionString) {

		this.originalConnectionString = connectionString;

		try {
			// Switches to the platform look and feel while the dialog is shown and restores the
			// previous one after setVisible returns; this ordering works only because the modal
			// setVisible blocks until the dialog closes.
			LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
			boolean changedLookAndFeel = oldLookAndFeel != null
					&& !oldLookAndFeel.getClass().getName().equals(UIManager.getSystemLookAndFeelClassName());
			if (changedLookAndFeel) {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}

			// Components are built only on the first call. Later calls reshow the same dialog with
			// its previous state; the new argument is then stored only as originalConnectionString
			// and is not loaded into the editors.
			if (tabGroups == null) {
				tabGroups = new LinkedHashMap<>();
				// initialize must come before parseConnectionString, which writes to
				// connectionStringArea, and before loadOptionValues, which needs each editor's
				// binding.
				initialize();
				setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				setModal(true);
				this.connectionString = connectionString;
				parseConnectionString();
				loadOptionValues();
			}
			setVisible(true);

			if (changedLookAndFeel) {
				UIManager.setLookAndFeel(oldLookAndFeel);
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		}
		return originalConnectionString;
	}

	/**
	 * Rewrites one option's segment of connectionString from its editor's current value and
	 * selects the new value in the text area. Called from the editors' listeners and from the
	 * Canonical button for every option.
	 */
	private void applyOption(OptionEntry optionEntry) {
		// Options with no bound editor, such as JSON and MAP whose plain text field gets no
		// binding, leave the string untouched.
		if (optionEntry.control == null)
			return;

		final Object newValue = optionEntry.control.getValue2();

		// parts holds the options before this one, this option's own 'name=value' text or an empty
		// string when it is absent, and the options after it.
		final String[] parts = splitOption(connectionString, optionEntry.option);
		final String leadingTail = parts[0];
		final String targetOption = parts[1];
		final String remainder = parts[2];

		final String newOptionValue;
		final String oldOptionValue;
		// Both the new value and the default are turned into connection-string text so they can be
		// compared as plain strings.
		switch (optionEntry.option.getType()) {
		case ENUM:
			// Enum values are indices into the choice names held in the definition's min slot, and
			// a null index means the first choice; with choices {A, B} and value 1 the text is
			// 'B'.
			newOptionValue = ((String[]) optionEntry.option.getMin())[newValue == null ? 0 : ((Short) newValue)];
			oldOptionValue = ((String[]) optionEntry.option.getMin())[optionEntry.option.getDefaultValue() == null ? 0
					: ((Short) optionEntry.option.getDefaultValue())];
			break;
		case SECRET:
			// Secrets have no default to compare with, so an empty or null secret is omitted and
			// any other secret is written as its characters.
			newOptionValue = newValue == null || ((char[]) newValue).length == 0 ? "" : new String((char[]) newValue);
			oldOptionValue = "";
			break;
		case JSON:
		case MAP:
			newOptionValue = oldOptionValue = "";
			break;
		case CHARACTER:
			// Characters are written as a lower-case hex code point; ';' becomes '0x3b' and a null
			// value becomes '0x0'.
			newOptionValue = "0x" + Integer.toHexString(newValue == null ? 0 : (int) ((Character) newValue));
			oldOptionValue = "0x" + Integer.toHexString(
					optionEntry.option.getDefaultValue() == null ? 0 : (int) ((Character) optionEntry.option.getDefaultValue()));
			break;
		default:
			newOptionValue = newValue == null ? "" : newValue.toString();
			oldOptionValue = optionEntry.option.getDefaultValue() == null ? "" : optionEntry.option.getDefaultValue().toString();
			break;
		}

		final String newOptionString;
		// An option equal to its default is dropped unless defaults are included; an option whose
		// new value and default are both empty is dropped in any case.
		if (!includeDefaults && StringUtils.equals(newOptionValue, oldOptionValue)) {
			newOptionString = "";
		} else if (newOptionValue.isEmpty() && oldOptionValue.isEmpty()) {
			newOptionString = "";
		} else if (targetOption.isEmpty()) {
			if (useShortNames && optionEntry.option.getShortName() != null) {
				newOptionString = optionEntry.option.getShortName() + '=' + newOptionValue;
			} else {
				newOptionString = optionEntry.option.getName() + '=' + newOptionValue;
			}
		} else {
			// An option already present keeps the name as typed, with its case and long or short
			// form; only the text after '=' is replaced, so 'Key=old' with new value 'new' becomes
			// 'Key=new'.
			newOptionString = targetOption.substring(0, targetOption.indexOf('=') + 1) + newOptionValue;
		}

		// Recorded even when the segment is dropped, so value follows the editor; Test Connect
		// reads it to pick the authentication model.
		optionEntry.value = newValue;
		// Copies prefix, driver name and colon unchanged; the string is assumed to be at least
		// that long.
		StringBuilder newString = new StringBuilder(connectionString.substring(0, this.driverName.length() + 17));
		int selectStart = -1;
		int selectEnd = -1;
		// Joins preceding text, new option and trailing text with ';' only between non-empty
		// parts, so no empty segment or dangling separator appears; preceding 'a=1', option 'b=2'
		// and empty trailing text give 'a=1;b=2'.
		if (!leadingTail.isEmpty()) {
			newString.append(leadingTail);
			if (!newOptionString.isEmpty() || !remainder.isEmpty()) {
				newString.append(';');
			}
		}
		if (newOptionString.isEmpty()) {
			// A dropped option leaves the caret where its segment used to start.
			selectEnd = newString.length();
		} else {
			// The selection covers only the value: it starts just after the '=' of the new segment
			// and ends at the segment's end.
			selectStart = newString.length() + newOptionString.indexOf('=') + 1;
			newString.append(newOptionString);
			selectEnd = newString.length();
			if (!remainder.isEmpty()) {
				newString.append(';');
			}
		}
		if (!remainder.isEmpty()) {
			newString.append(remainder);
		}

		connectionString = newString.toString();
		connectionStringArea.setText(connectionString);
		if (selectStart > -1) {
			connectionStringArea.getCaret().setSelectionVisible(true);
			connectionStringArea.setSelectionStart(selectStart);
			connectionStringArea.setSelectionEnd(selectEnd);
		} else if (selectEnd > -1) {
			connectionStringArea.setCaretPosition(selectEnd);
		}

		// A change of authentication method enables the fields the new method uses and disables
		// the others.
		if (optionEntry == authMethodOption) {
			updateAuthFields();
		}
	}

	/**
	 * Splits the options part of a connection string into the options before the
	 * given option, the option itself and the options after it.
	 */
	private String[] splitOption(String connectionString, PropertyDefinition option) {
		// Matching ignores case and requires the '=', so the prefix 'USER=' does not match an
		// option written as 'USERNAME=x'.
		final String optionPrefix = option.getName().toUpperCase() + '=';
		final String optionShortPrefix = option.getShortName() == null ? null : option.getShortName().toUpperCase() + '=';
		final String upperCaseConnectString = connectionString.toUpperCase();
		// Options start after "jdbc:datadirect:<driver>:"
		int pos = this.driverName.length() + 17;

		// Each pass tests the option starting at pos; when no further ';' exists semi is -1, pos
		// becomes 0 and the loop stops after that last test.
		while (pos > 0) {
			int semi = upperCaseConnectString.indexOf(';', pos + 1);

			if (upperCaseConnectString.startsWith(optionPrefix, pos)
					|| (optionShortPrefix != null && upperCaseConnectString.startsWith(optionShortPrefix, pos))) {
				// preceding excludes the ';' before the match and is empty when the match is the
				// first option; with options 'a=1;b=2;c=3' and option b the parts are 'a=1', 'b=2'
				// and 'c=3'.
				String preceding = connectionString.substring(this.driverName.length() + 17,
						pos == (this.driverName.length() + 17) ? (this.driverName.length() + 17) : pos - 1);
				// Only the first occurrence is returned; the match runs to the next ';' or to the
				// end of the string.
				String matchedOption = connectionString.substring(pos, semi == -1 ? connectionString.length() : semi);
				String trailing = semi == -1 ? "" : connectionString.substring(semi + 1);
				return new String[] { preceding, matchedOption, trailing };
			}

			// Advance to the next option, if any
			pos = semi + 1;
		}

		// When nothing matches, all options count as preceding text, so applyOption appends the
		// option after them and removeOption stops.
		return new String[] { connectionString.substring(this.driverName.length() + 17), "", "" };
	}

	/**
	 * Creates the tab on first use. Each option reserves two grid rows, matching the two
	 * increments of the row index per option in initialize.
	 */
	private void addOption(String tabName, PropertyDefinition opt) {
		TabGroup tabGroup = tabGroups.get(tabName);
		if (tabGroup == null) {
			tabGroup = new TabGroup();
			tabGroup.name = tabName;
			tabGroups.put(tabName, tabGroup);
		}
		tabGroup.rowCount++;
		tabGroup.rowCount++;
		// The entry starts with the definition's default; a second option with the same name in
		// one tab replaces the earlier entry while rowCount still grows.
		tabGroup.options.put(opt.getName(), new OptionEntry(opt, opt.getDefaultValue()));
	}

	/**
	 * Pushes a parsed value into the first tab that holds the option and returns true only when
	 * the value differed. Skipping equal values matters because setValue on a spinner, combo box
	 * or check box fires that editor's listener, which calls applyOption and rewrites the string.
	 */
	private boolean setOptionValue(PropertyDefinition option, Object value) {
		for (TabGroup tabGroup : tabGroups.values()) {
			OptionEntry optionEntry = tabGroup.options.get(option.getName());
			if (optionEntry != null) {
				// An equal value ends the search without touching the editor.
				if (!StringUtils.equals(value, optionEntry.value)) {
					optionEntry.value = value;
					// The entry's value is updated even when the option has no editor.
					if (optionEntry.control != null) {
						optionEntry.control.setValue(value);
						if (optionEntry == authMethodOption) {
							updateAuthFields();
						}
					}

					return true;
				}
				break;
			}
		}
		return false;
	}

	/**
	 * Fills the help pane of the tab that holds the option with its name, valid values, default
	 * and data type as HTML; called when any of the option's components gains focus.
	 */
	private void updateHelp(OptionEntry option) {
		for (TabGroup tabGroup : tabGroups.values()) {
			if (!tabGroup.options.containsKey(option.option.getName())) {
				continue;
			}
			StringBuilder helpText = new StringBuilder();

			helpText.append("<font size=+1><p><strong><font size=+2 color=#10A67D>").append(option.option.getName())
					.append("</font></strong></p>");

			helpText.append("<p><strong><font size=+1>Valid Values</font></strong></p>");
			String dataType = null;
			switch (option.option.getType()) {
			case BOOLEAN:
				helpText.append("<p><code>true</code> | <code>false</code> <em>-or-</em> <code>1</code> | <code>0</code></p>");
				dataType = "Boolean";
				break;
			case CHARACTER:
				helpText.append("<p>The Unicode value of a character, in decimal or, using the <code>0x</code> prefix, in hex.</p>");
				dataType = "Character";
				break;
			case DOUBLE:
				helpText.append("<p>Floating point number</p>");
				dataType = "Double";
				break;
			case ENUM:
				// Enum choice names are stored in the definition's min slot and listed separated
				// by ' | '.
				String[] choices = (String[]) option.option.getMin();
				boolean first = true;
				for (String choice : choices) {
					if (first) {
						first = false;
					} else {
						helpText.append(" | ");
					}
					helpText.append("<code>").append(choice).append("</code>");
				}
				helpText.append("</p>");
				dataType = "Enumeration";
				break;
			case INTEGER:
				helpText.append("<p>An integer from ").append(option.option.getMin()).append(" to ")
						.append(option.option.getMax()).append(" inclusive</p>");
				dataType = "Integer (32-bit)";
				break;
			case JSON:
				helpText.append("<p>Valid JSON</p>");
				dataType = "JSON";
				break;
			case LONG:
				helpText.append("<p>A long integer from ").append(option.option.getMin()).append(" to ")
						.append(option.option.getMax()).append(" inclusive</p>");
				dataType = "Long Integer (64-bit)";
				break;
			case STRING:
			case SECRET:
				helpText.append("<p>String</p>");
				dataType = "String";
				break;
			case URI:
				helpText.append("<p>A <code>file:</code>, <code>res:</code>, <code>http:</code> <em>-or-<em> <code>https:</code> URL</p>");
				dataType = "URL";
				break;
			default:
				break;
			}

			// A Short default marks an enum and is shown by its choice name; any other default is
			// shown as text unless it is empty.
			if (option.option.getDefaultValue() instanceof Short) {
				helpText.append("<p><strong><font size=+1>Default Value</font></strong></p>");
				helpText.append("<p><code>")
						.append(((String[]) option.option.getMin())[((Short) option.option.getDefaultValue())])
						.append("</code></p>");
			} else if (option.option.getDefaultValue() != null && !"".equals(option.option.getDefaultValue().toString())) {
				helpText.append("<p><strong><font size=+1>Default Value</font></strong></p>");
				helpText.append("<p><code>").append(option.option.getDefaultValue()).append("</code></p>");
			}

			if (dataType != null) {
				helpText.append("<p><strong><font size=+1>Data Type</font></strong></p><p><code>").append(dataType)
						.append("</code></p>");
			}

			helpText.append("</font>");

			tabGroup.helpPane.setText(helpText.toString());
			// Moving the caret to 0 scrolls the pane back to the top for each new option.
			tabGroup.helpPane.setCaretPosition(0);
			break;
		}
	}

	/**
	 * Parses the current connection string; returns the errors found, or null if
	 * there are none.
	 */
	private Collection<PropertyStore.ParsedEntry> parseConnectionString() {
		// Refreshes the text area first, because callers may just have replaced connectionString.
		connectionStringArea.setText(connectionString);

		final String optionPart;
		// A string shorter than prefix, name and colon is treated as having no options rather than
		// failing on substring.
		if (connectionString.length() < driverName.length() + 17) {
			optionPart = "";
		} else {
			optionPart = connectionString.substring(driverName.length() + 17);
		}

		// Both buildBag calls add to the same map keyed by option name, so one map collects
		// findings from both option sets.
		Map<String, PropertyStore.ParsedEntry> results = new LinkedHashMap<>();

		sessionResult = sessionOptions.getProps().buildBag(driverInfo, optionPart, results);

		// The session option ConfigOptions can carry further configuration options, which are
		// appended before the configuration parse; options 'a=1' with ConfigOptions 'b=2' are
		// parsed as 'a=1;b=2'.
		final String smartOptions = sessionResult.getString("ConfigOptions");
		final String smartOptionPart = smartOptions == null ? optionPart : optionPart + ';' + smartOptions;

		configResult = configOptions.getRegistry().buildBag(driverInfo, smartOptionPart, results);

		// Entries that were seen and have no error are removed, leaving entries with an error or
		// not marked seen.
		for (Iterator<Map.Entry<String, PropertyStore.ParsedEntry>> iterator = results.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<String, PropertyStore.ParsedEntry> entry = iterator.next();
			if (entry.getValue().seen && entry.getValue().errorMessage == null) {
				iterator.remove();
			}
		}

		// null signals success; OK and Apply accept the string only then.
		return results.isEmpty() ? null : results.values();
	}

	/**
	 * Copies every parsed value into its editor through setOptionValue, session options first and
	 * configuration options second, then refreshes which authentication fields are enabled.
	 * Non-secret values are read under the upper-cased option name.
	 */
	private void loadOptionValues() {
		Map<String, Object> loadedValues = sessionResult.getValues();

		for (PropertyDefinition propDef : sessionResult.getMetadata().getAll()) {
			// Secrets are read separately as char arrays, the form the secret editor's binding
			// compares and shows.
			if (propDef.getType() == PropertyConverter.SECRET) {
				char[] secret = sessionResult.getSecret(propDef.getName());
				setOptionValue(propDef, secret);
			} else {
				setOptionValue(propDef, loadedValues.get(propDef.getName().toUpperCase()));
			}
		}

		loadedValues = configResult.getValues();

		for (PropertyDefinition propDef : configResult.getMetadata().getAll()) {
			if (propDef.getType() == PropertyConverter.SECRET) {
				char[] secret = configResult.getSecret(propDef.getName());
				setOptionValue(propDef, secret);
			} else {
				setOptionValue(propDef, loadedValues.get(propDef.getName().toUpperCase()));
			}
		}

		updateAuthFields();
	}

	/**
	 * Enables only the editors named by the selected authentication model and disables every other
	 * authentication field.
	 */
	private void updateAuthFields() {
		if (authMethodOption == null) {
			return;
		}
		Short authMethodNum = (Short) authMethodOption.control.getValue2();
		String[] authMethods = (String[]) authMethodOption.option.getMin();
		// A missing or out-of-range index falls back to the first model; the models must be in the
		// same order as the enum choices.
		if (authMethodNum == null || authMethodNum < 0 || authMethodNum >= authMethods.length) {
			authMethodNum = (short) 0;
		}
		String[] enabledFieldNames = sessionOptions.getAuthenticationModels()[authMethodNum].getFieldNames();
		// A model without field names disables every authentication field.
		if (enabledFieldNames == null)
			enabledFieldNames = new String[0];
		for (OptionEntry e : authOptionControls.values()) {
			if (e != null) {
				e.control.setEnabled(StringUtils.indexOf(enabledFieldNames, e.option.getName()) >= 0);
			}
		}
	}

	/**
	 * Returns the first entry with that exact name in tab order, or null; unlike splitOption, this
	 * lookup is case-sensitive.
	 */
	private OptionEntry findOption(String optionName) {
		for (Iterator<TabGroup> iterator = tabGroups.values().iterator(); iterator.hasNext();) {
			TabGroup tabGroup = iterator.next();
			OptionEntry option = tabGroup.options.get(optionName);
			if (option != null)
				return option;
		}
		return null;
	}

	/**
	 * Builds every tab and editor once. Bags parsed from an empty option string are used only for
	 * their full metadata lists.
	 */
	private void initialize() {
		PropertyStore ps = sessionOptions.lookup(driverInfo, "");
		PropertyStore config = configOptions.buildBag(driverInfo, "");
		setIconImage(faviconImage);
		setTitle("ODBC " + driverInfo.getUrl() + " Driver Setup");
		setMinimumSize(new Dimension(384, 256));
		setBounds(100, 100, 768, 512);

		// Without a tab map, session options go to 'Session' except ConfigOptions, D2CDatastoreID,
		// USER, PASSWORD and names starting with '_', and all configuration options go to
		// 'Configuration'. With a map, each listed name is looked up among session options first
		// and configuration options second.
		Map<String, String[]> tabs = configOptions.getTabs();
		if (tabs == null) {
			for (PropertyDefinition defaultTab : ps.getMetadata().getAll()) {
				// USER and PASSWORD get no editors; Test Connect collects them through its own
				// credentials dialog.
				if (!defaultTab.getName().equalsIgnoreCase("ConfigOptions")
						&& !defaultTab.getName().equalsIgnoreCase("D2CDatastoreID")
						&& !defaultTab.getName().equalsIgnoreCase("USER")
						&& !defaultTab.getName().equalsIgnoreCase("PASSWORD")
						&& !defaultTab.getName().startsWith("_")) {
					addOption("Session", defaultTab);
				}
			}
			for (PropertyDefinition defaultTab : config.getMetadata().getAll()) {
				addOption("Configuration", defaultTab);
			}
		} else {
			for (Map.Entry<String, String[]> tabGroup : tabs.entrySet()) {
				for (String propertyName : tabGroup.getValue()) {
					PropertyDefinition pd = ps.getMetadata().getProperty(propertyName);
					if (pd == null) {
						pd = config.getMetadata().getProperty(propertyName);
						addOption(tabGroup.getKey(), pd);
					} else {
						addOption(tabGroup.getKey(), pd);
					}
				}
			}
		}

		// Must follow the addOption calls so the entries exist; their controls are set later in
		// this method, and because the map holds the same entry objects the bindings are visible
		// through it.
		authMethodOption = findOption("authenticationMethod");
		authOptionControls = new HashMap<>();
		for (Authenticator a : sessionOptions.getAuthenticationModels()) {
			if (a.getFieldNames() == null)
				continue;
			for (String fieldName : a.getFieldNames()) {
				// A field listed by several models is stored once; a field with no tab entry maps
				// to null.
				authOptionControls.put(fieldName, findOption(fieldName));
			}
		}

		final JTabbedPane tabbedPane = new JTabbedPane(SwingConstants.TOP);
		for (Iterator<TabGroup> iterator = tabGroups.values().iterator(); iterator.hasNext();) {
			TabGroup tabGroup = iterator.next();
			tabGroup.panel = new JPanel();
			final JScrollPane propertiesPane = new JScrollPane(tabGroup.panel);
			propertiesPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			propertiesPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			propertiesPane.setBorder(new EmptyBorder(5, 5, 5, 5));

			// One grid row per reserved row plus a last row with a tiny weight that takes spare
			// height, so rows stay packed at the top; only the middle column stretches.
			GridBagLayout gbl_panel = new GridBagLayout();
			gbl_panel.columnWidths = new int[] { 0, 0, 0 };
			gbl_panel.rowHeights = new int[tabGroup.rowCount + 1];
			gbl_panel.columnWeights = new double[] { 0.0, 1.0, 0.0 };
			gbl_panel.rowWeights = new double[tabGroup.rowCount + 1];
			gbl_panel.rowWeights[tabGroup.rowCount] = Double.MIN_VALUE;
			tabGroup.panel.setLayout(gbl_panel);

			tabGroup.helpPane = new JEditorPane();
			tabGroup.helpPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
			tabGroup.helpPane.setEditable(false);
			tabGroup.helpPane.setContentType("text/html");
			JScrollPane helpPaneScrollPane = new JScrollPane(tabGroup.helpPane);
			final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, propertiesPane, helpPaneScrollPane);
			splitPane.setOneTouchExpandable(true);
			// The help pane starts to the right of a 512-pixel divider and can be collapsed with
			// the one-touch arrows.
			splitPane.setDividerLocation(512);
			propertiesPane.setMinimumSize(new Dimension(propertiesPane.getMinimumSize().height, 256));
			helpPaneScrollPane.setMinimumSize(new Dimension(helpPaneScrollPane.getMinimumSize().height, 100));
			tabbedPane.addTab(tabGroup.name, null, splitPane, null);

			String[] labelAndTip;
			int i = 0;
			for (Iterator<OptionEntry> jterator = tabGroup.options.values().iterator(); jterator.hasNext();) {
				OptionEntry optionEntry = jterator.next();
				boolean multiline = false;
				JLabel lblCurrentLabel = null;
				GridBagConstraints gbc_lblCurrentLabel = null;
				JComponent result = null;

				// Check boxes carry their own label; every other editor gets a separate one
				if (optionEntry.option.getType() != PropertyConverter.BOOLEAN) {
					// The label uses the definition's label or its name, with a tooltip giving the
					// long and short option names.
					labelAndTip = getLabelAndTooltip(optionEntry.option);
					lblCurrentLabel = new JLabel(labelAndTip[0] + ':');
					if (labelAndTip[1] != null) {
						lblCurrentLabel.setToolTipText(labelAndTip[1]);
					}
					lblCurrentLabel.setHorizontalAlignment(SwingConstants.RIGHT);
					gbc_lblCurrentLabel = new GridBagConstraints();
					gbc_lblCurrentLabel.fill = GridBagConstraints.BOTH;
					gbc_lblCurrentLabel.insets = new Insets(0, 0, multiline ? 0 : 5, 5);
					gbc_lblCurrentLabel.gridx = 0;
					gbc_lblCurrentLabel.gridy = i;
				}
				// The editor goes in column 1 of row i; each create method adjusts fill, anchor
				// and sometimes gridx and gridwidth on these constraints before they are used.
				GridBagConstraints gbc_comboBox = new GridBagConstraints();
				gbc_comboBox.gridx = 1;
				gbc_comboBox.gridy = i;
				gbc_comboBox.insets = new Insets(0, 0, 0, 5);

				switch (optionEntry.option.getType()) {
				case BOOLEAN:
					result = createBooleanEditor(optionEntry, gbc_comboBox);
					break;
				case CHARACTER:
					result = createCharacterEditor(optionEntry, gbc_comboBox);
					break;
				case DOUBLE:
					result = createDoubleEditor(optionEntry, gbc_comboBox);
					break;
				case ENUM:
					result = createEnumEditor(optionEntry, gbc_comboBox);
					break;
				case INTEGER:
					result = createNumberEditor(optionEntry, gbc_comboBox, false);
					break;
				case JSON:
				case MAP:
					// JSON and MAP get a plain field with no binding, so their text is neither
					// loaded from nor written into the connection string.
					result = new JTextField();
					gbc_comboBox.fill = GridBagConstraints.BOTH;
					break;
				case LONG:
					result = createNumberEditor(optionEntry, gbc_comboBox, true);
					break;
				case SECRET:
					result = createSecretEditor(optionEntry, gbc_comboBox);
					break;
				case STRING:
					result = createStringEditor(optionEntry, gbc_comboBox);
					break;
				case URI:
					result = createUriEditor(optionEntry, gbc_comboBox);
					break;
				default:
					break;
				}
				if (lblCurrentLabel != null) {
					tabGroup.panel.add(lblCurrentLabel, gbc_lblCurrentLabel);
					// Linking the label to the editor lets assistive technology and mnemonics
					// reach the editor through its label.
					lblCurrentLabel.setLabelFor(result);
				}

				if (!multiline) {
					gbc_comboBox.insets = new Insets(0, 0, 8, 5);
				}
				tabGroup.panel.add(result, gbc_comboBox);

				// The row index advances twice per option, matching the two rows addOption
				// reserved.
				++i;
				if (multiline) {
					GridBagConstraints gbc_helpText = new GridBagConstraints();
					JTextArea help = createWrappedLabel(tabGroup.panel, "", i++, gbc_helpText);
					tabGroup.panel.add(help, gbc_helpText);
				}
				++i;
			}
		}
		// The About tab comes after every option tab.
		tabbedPane.addTab("About", null, createAboutPanel(driverInfo), null);

		JPanel top = createConnectionStringPanel();

		final JPanel buttonPane = createButtonPanel();
		// Content rows are the tabs, the connection string panel and the buttons; only the tab row
		// takes extra height.
		GridBagLayout gbl_contentPanel = new GridBagLayout();
		gbl_contentPanel.columnWidths = new int[] { 0 };
		gbl_contentPanel.rowHeights = new int[] { 0, 0, 0, 0 };
		gbl_contentPanel.columnWeights = new double[] { 1.0 };
		gbl_contentPanel.rowWeights = new double[] { 1.0, 0.0, 0.0, Double.MIN_VALUE };
		getContentPane().setLayout(gbl_contentPanel);
		{
			GridBagConstraints gbc_contentPanel = new GridBagConstraints();
			gbc_contentPanel.anchor = GridBagConstraints.NORTHWEST;
			gbc_contentPanel.fill = GridBagConstraints.BOTH;
			gbc_contentPanel.weighty = 1.0;
			gbc_contentPanel.insets = new Insets(0, 5, 5, 5);
			gbc_contentPanel.gridx = 0;
			gbc_contentPanel.gridy = 0;
			getContentPane().add(tabbedPane, gbc_contentPanel);
		}
		{
			GridBagConstraints gbc_top = new GridBagConstraints();
			gbc_top.anchor = GridBagConstraints.NORTHWEST;
			gbc_top.fill = GridBagConstraints.BOTH;
			gbc_top.insets = new Insets(5, 5, 5, 5);
			gbc_top.gridx = 0;
			gbc_top.gridy = 1;
			getContentPane().add(top, gbc_top);
		}
		{
			GridBagConstraints gbc_buttonPane = new GridBagConstraints();
			gbc_buttonPane.fill = GridBagConstraints.BOTH;
			gbc_buttonPane.gridx = 0;
			gbc_buttonPane.gridy = 2;
			getContentPane().add(buttonPane, gbc_buttonPane);
		}
	}

	/**
	 * Builds an HTML table of bullet rows: named option errors first, then general errors spanning
	 * both columns.
	 */
	private void showErrors(Collection<PropertyStore.ParsedEntry> errorCollection) {
		StringBuilder text = new StringBuilder("<table>");
		for (PropertyStore.ParsedEntry entry : errorCollection) {
			if (entry.name != null) {
				text.append("<tr><td valign=top><b>&#x2022;&#xA0;").append(entry.name).append(":</b></td><td> ")
						.append(entry.errorMessage).append("</td></tr>");
			}
		}
		for (PropertyStore.ParsedEntry entry : errorCollection) {
			if (entry.name == null) {
				text.append("<tr><td colspan=2><b>&#x2022;&#xA0;</b>").append(entry.errorMessage).append("</td></tr>");
			}
		}
		text.append("</table>");

		final JEditorPane messageArea = new JEditorPane();
		messageArea.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		messageArea.setPreferredSize(new Dimension(520, 180));
		messageArea.setEditable(false);
		messageArea.setContentType("text/html");
		messageArea.setText(text.toString());
		// JOptionPane message dialogs are not resizable by default; once the pane is placed in its
		// dialog, this listener makes that dialog resizable so a long list can be enlarged.
		messageArea.addHierarchyListener(new HierarchyListener() {

			@Override
			public void hierarchyChanged(HierarchyEvent e) {
				Window window = SwingUtilities.getWindowAncestor(messageArea);
				if (window instanceof Dialog) {
					Dialog dialog = (Dialog) window;
					if (!dialog.isResizable()) {
						dialog.setResizable(true);
					}
				}
			}
		});
		JOptionPane.showMessageDialog(this, new JScrollPane(messageArea), "Connection String Errors",
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Builds three linked views of one code point: the character itself, a decimal spinner and a
	 * hex field, plus the character's name from charNames. Each view updates the others on change
	 * or focus loss and then calls applyOption, and the binding reads its value from the spinner.
	 */
	private JComponent createCharacterEditor(final OptionEntry optionEntry, GridBagConstraints gbc_comboBox) {
		JPanel panel = new JPanel();
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		gbl_panel.rowHeights = new int[] { 0, 0 };
		gbl_panel.columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		gbl_panel.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		panel.setLayout(gbl_panel);

		// The range runs from 0 to 1114111, the highest Unicode code point, in steps of 1.
		final SpinnerNumberModel unicodeSpinnerModel = new SpinnerNumberModel(84, 0, 1114111, 1);
		MaskFormatter hexMask = null;
		try {
			// Eight-character mask of the fixed '0x' and six hex digits or spaces, enough for any
			// code point.
			hexMask = new MaskFormatter("0x******");
			hexMask.setValidCharacters("0123456789abcdefABCDEF ");
		} catch (ParseException e) {
		}

		final JTextField unicodeField = new JTextField();
		final JSpinner unicodeNumberSpinner = new JSpinner(unicodeSpinnerModel);
		final JFormattedTextField hexNumberField = new JFormattedTextField(hexMask);
		final JLabel cName = new JLabel();
		unicodeField.setColumns(2);
		unicodeField.setHorizontalAlignment(SwingConstants.CENTER);
		unicodeNumberSpinner.setFont(UIManager.getFont("TextArea.font"));
		hexNumberField.setFont(UIManager.getFont("TextArea.font"));
		hexNumberField.setColumns(8);
		cName.setHorizontalAlignment(SwingConstants.LEFT);

		GridBagConstraints gbc_lblCharacter = gridConstraints(0, false);
		final JLabel lblCharacter = new JLabel("Character:");
		lblCharacter.setLabelFor(unicodeField);
		panel.add(lblCharacter, gbc_lblCharacter);
		GridBagConstraints gbc_field = gridConstraints(1, false);
		panel.add(unicodeField, gbc_field);
		unicodeField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				updateHelp(optionEntry);
			}

			@Override
			public void focusLost(FocusEvent e) {
				String charText = unicodeField.getText();
				if (charText.length() > 0) {
					try {
						// UTF-32BE gives four bytes per code point, so the first four bytes are
						// the first code point even for a surrogate pair, and further characters
						// are ignored; 'A' encodes as 00 00 00 41, giving 65.
						byte[] utf32 = charText.getBytes("UTF-32BE");
						int codePoint = ((utf32[0] & 255) << 24) | ((utf32[1] & 255) << 16) | ((utf32[2] & 255) << 8)
								| (utf32[3] & 255);
						hexNumberField.setText(Integer.toHexString(codePoint));
						unicodeNumberSpinner.setValue(codePoint);
						String cNameText = charNames.get(codePoint);
						cName.setText(cNameText == null ? "" : cNameText);
					} catch (UnsupportedEncodingException ignored) {
					}
				}
				applyOption(optionEntry);
			}
		});

		GridBagConstraints gbc_decimalLabel = gridConstraints(2, false);
		final JLabel decimalLabel = new JLabel("Unicode codepoint:");
		decimalLabel.setLabelFor(unicodeNumberSpinner);
		panel.add(decimalLabel, gbc_decimalLabel);
		unicodeNumberSpinner.addFocusListener(new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				updateHelp(optionEntry);
			}
		});
		unicodeNumberSpinner.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
				int cpoint = ((Integer) unicodeNumberSpinner.getValue()).intValue();
				hexNumberField.setText(Integer.toHexString(cpoint));
				unicodeField.setText(new String(Character.toChars(cpoint)));
				String cNameText = charNames.get(cpoint);
				cName.setText(cNameText == null ? "" : cNameText);
				applyOption(optionEntry);
			}
		});
		GridBagConstraints gbc_unicodeNumber = gridConstraints(3, false);
		panel.add(unicodeNumberSpinner, gbc_unicodeNumber);
		JLabel decimalLabel2 = new JLabel("(decimal)");
		decimalLabel2.setLabelFor(unicodeField);
		GridBagConstraints gbc_lblDecimal = gridConstraints(4, false);
		panel.add(decimalLabel2, gbc_lblDecimal);
		hexNumberField.addFocusListener(new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				updateHelp(optionEntry);
			}

			@Override
			public void focusLost(FocusEvent e) {
				// Strips the '0x' and the mask's padding spaces, so '0x41    ' becomes '41' and
				// parses as 65; an invalid code point is replaced by the spinner's current one.
				String hexText = hexNumberField.getText().substring(2).replace(" ", "");
				if (!hexText.isEmpty()) {
					int cpoint = Integer.parseInt(hexText, 16);
					if (!Character.isValidCodePoint(cpoint)) {
						cpoint = ((Integer) unicodeNumberSpinner.getValue()).intValue();
						hexNumberField.setText(Integer.toHexString(cpoint));
					}
					// Setting the spinner fires its change listener, which also refreshes the
					// other views and calls applyOption.
					unicodeNumberSpinner.setValue(cpoint);
					unicodeField.setText(new String(Character.toChars(cpoint)));
					String cNameText = charNames.get(cpoint);
					cName.setText(cNameText == null ? "" : cNameText);
				}
				applyOption(optionEntry);
			}
		});
		GridBagConstraints gbc_hexNumber = gridConstraints(5, false);
		panel.add(hexNumberField, gbc_hexNumber);
		GridBagConstraints gbc_lblHex = gridConstraints(6, false);
		panel.add(new JLabel("(hex)"), gbc_lblHex);
		GridBagConstraints gbc_cName = gridConstraints(7, true);
		panel.add(cName, gbc_cName);

		// The default is a char, widened to its code point to seed all three views.
		if (optionEntry.option.getDefaultValue() != null) {
			Integer cpoint = (int) ((Character) optionEntry.option.getDefaultValue()).charValue();
			unicodeField.setText(new String(Character.toChars(cpoint)));
			hexNumberField.setText(Integer.toHexString(cpoint));
			unicodeNumberSpinner.setValue(cpoint);
			String cNameText = charNames.get(cpoint);
			cName.setText(cNameText == null ? "" : cNameText);
		}

		optionEntry.control = new ControlBinding() {

			@Override
			public void setValue(Object value) {
				// Updates only when the code point differs from the spinner's, which avoids
				// spinner change events and the applyOption calls they trigger.
				Integer cpoint = value == null ? null : (int) ((Character) value).charValue();
				if (cpoint != null && cpoint.intValue() != ((Integer) unicodeNumberSpinner.getValue()).intValue()) {
					unicodeField.setText(new String(Character.toChars(cpoint)));
					hexNumberField.setText(Integer.toHexString(cpoint));
					unicodeNumberSpinner.setValue(cpoint);
					String cNameText = charNames.get(cpoint);
					cName.setText(cNameText == null ? "" : cNameText);
				}
			}

			@Override
			public Object getValue2() {
				// A code point in the Basic Multilingual Plane converts to exactly one char.
				char[] cp = Character.toChars(((Integer) unicodeNumberSpinner.getValue()));
				if (cp.length == 1) {
					return Character.valueOf(cp[0]);
				}
				// Code points outside the BMP do not fit in a single char
				return Character.valueOf('\ufffd');
			}

			@Override
			public void setEnabled(boolean enabled) {
				// The text fields become read-only while the spinner is disabled.
				unicodeField.setEditable(enabled);
				unicodeNumberSpinner.setEnabled(enabled);
				hexNumberField.setEditable(enabled);
			}
		};

		gbc_comboBox.fill = GridBagConstraints.BOTH;
		return panel;
	}

	/**
	 * Constraints for column x of the character editor's single row; stretch makes the cell fill,
	 * which is used for the name label.
	 */
	private static GridBagConstraints gridConstraints(int x, boolean stretch) {
		GridBagConstraints gbc_label = new GridBagConstraints();
		gbc_label.anchor = GridBagConstraints.WEST;
		if (stretch)
			gbc_label.fill = GridBagConstraints.BOTH;
		gbc_label.gridy = 0;
		gbc_label.gridx = x;
		gbc_label.insets = new Insets(0, 0, 5, 5);
		return gbc_label;
	}

	/**
	 * The check box carries its own label, so it moves to column 0 and spans both columns of the
	 * row; every toggle is written through applyOption.
	 */
	private JComponent createBooleanEditor(final OptionEntry optionEntry, GridBagConstraints gbc_checkBox) {
		String[] labelAndTip = getLabelAndTooltip(optionEntry.option);
		final JCheckBox checkBox = new JCheckBox(labelAndTip[0]);
		if (labelAndTip[1] != null) {
			checkBox.setToolTipText(labelAndTip[1]);
		}
		// A null default leaves the box cleared.
		checkBox.setSelected(
				optionEntry.option.getDefaultValue() != null && ((Boolean) optionEntry.option.getDefaultValue()).booleanValue());
		gbc_checkBox.anchor = GridBagConstraints.WEST;
		gbc_checkBox.gridwidth = 2;
		gbc_checkBox.gridx = 0;
		checkBox.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				updateHelp(optionEntry);
			}
		});
		checkBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				applyOption(optionEntry);
			}
		});

		optionEntry.control = new ControlBinding() {

			@Override
			public void setValue(Object value) {
				// Selecting only on a real change avoids firing the item listener and a redundant
				// applyOption.
				if (((Boolean) value).booleanValue() != checkBox.isSelected()) {
					checkBox.setSelected(((Boolean) value).booleanValue());
				}
			}

			@Override
			public Object getValue2() {
				return Boolean.valueOf(checkBox.isSelected());
			}

			@Override
			public void setEnabled(boolean enabled) {
				checkBox.setEnabled(enabled);
			}
		};
		return checkBox;
	}

	/**
	 * With a label, the tooltip gives the upper-cased option name and, when present, the short
	 * name, as 'Option Name=USER | Short Option Name=u'. Without a label, the name becomes the
	 * label and only the short name goes in the tooltip; the tooltip is null when neither part
	 * applies.
	 */
	private String[] getLabelAndTooltip(PropertyDefinition option) {
		String nameLabel = option.getLabel();

		StringBuilder tooltip = new StringBuilder();
		if (nameLabel == null) {
			nameLabel = option.getName();
		} else {
			tooltip.append("Option Name=").append(option.getName().toUpperCase());
			if (option.getShortName() != null) {
				tooltip.append(" | ");
			}
		}
		if (option.getShortName() != null) {
			tooltip.append("Short Option Name=").append(option.getShortName());
		}

		return new String[] { nameLabel, tooltip.length() == 0 ? null : tooltip.toString() };
	}

	/**
	 * Formats numbers for the current locale; the option is applied when the field loses focus.
	 */
	private JComponent createDoubleEditor(final OptionEntry optionEntry, GridBagConstraints gbc_textField) {
		NumberFormat format = NumberFormat.getNumberInstance();

		final JFormattedTextField textField = new JFormattedTextField(format);
		textField.setValue(optionEntry.option.getDefaultValue());

		gbc_textField.fill = GridBagConstraints.BOTH;
		textField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				updateHelp(optionEntry);
			}

			@Override
			public void focusLost(FocusEvent e) {
				applyOption(optionEntry);
			}
		});

		optionEntry.control = new ControlBinding() {

			@Override
			public void setValue(Object value) {
				if (value != null && !StringUtils.equals(value, textField.getValue())) {
					textField.setValue(value);
				}
			}

			@Override
			public Object getValue2() {
				return textField.getValue();
			}

			@Override
			public void setEnabled(boolean enabled) {
				textField.setEditable(enabled);
			}
		};

		return textField;
	}

	/**
	 * Uses radio buttons for short choice lists and a combo box otherwise; both bindings expose
	 * the selected index as a Short.
	 */
	private JComponent createEnumEditor(final OptionEntry optionEntry, GridBagConstraints gbc_comboBox) {
		final String[] options = (String[]) optionEntry.option.getMin();
		final short defaultValue = optionEntry.option.getDefaultValue() == null ? 0
				: ((Short) optionEntry.option.getDefaultValue()).shortValue();
		if (canUseRadioButtons(options)) {

			final JPanel radioPanel = new JPanel();
			final ButtonGroup buttonGroup = new ButtonGroup();
			radioPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
			// The Short counter compares with the short default by unboxing, so exactly the
			// default's button starts selected.
			for (Short i = 0; i.shortValue() < options.length; ++i) {
				JRadioButton newButton = new JRadioButton(options[i]);
				newButton.setSelected(i == defaultValue);
				newButton.addFocusListener(new FocusListener() {

					@Override
					public void focusGained(FocusEvent e) {
						updateHelp(optionEntry);
					}

					@Override
					public void focusLost(FocusEvent e) {
					}
				});
				// A button's change listener also fires on rollover, press and arm, so applyOption
				// runs only when some button in the group is selected; repeated calls write the
				// same text.
				newButton.addChangeListener(new ChangeListener() {
					@Override
					public void stateChanged(ChangeEvent e) {
						for (Enumeration<AbstractButton> en = buttonGroup.getElements(); en.hasMoreElements();) {
							if (en.nextElement().isSelected()) {
								applyOption(optionEntry);
								break;
							}
						}
					}
				});
				radioPanel.add(newButton);
				buttonGroup.add(newButton);
			}

			gbc_comboBox.fill = GridBagConstraints.BOTH;
			optionEntry.control = new ControlBinding() {
				@Override
				public void setValue(Object value) {
					// Selects the button at the given index by walking the group in insertion
					// order; an equal index skips the walk.
					if (value != null && ((Short) value).shortValue() != ((Short) getValue2()).shortValue()) {
						short i = 0;
						for (Enumeration<AbstractButton> en = buttonGroup.getElements(); en.hasMoreElements(); ++i) {
							en.nextElement().setSelected(i == ((Short) value).shortValue());
						}
					}
				}

				@Override
				public Object getValue2() {
					short i = 0;
					for (Enumeration<AbstractButton> en = buttonGroup.getElements(); en.hasMoreElements(); ++i) {
						if (en.nextElement().isSelected()) {
							return Short.valueOf(i);
						}
					}
					// With no button selected the default index is reported.
					return Short.valueOf(defaultValue);
				}

				@Override
				public void setEnabled(boolean enabled) {
					for (Enumeration<AbstractButton> en = buttonGroup.getElements(); en.hasMoreElements();) {
						en.nextElement().setEnabled(enabled);
					}
				}
			};

			return radioPanel;
		}
		final JComboBox<String> comboBox = new JComboBox<String>();
		comboBox.setModel(new DefaultComboBoxModel<String>(options));
		if (optionEntry.option.getDefaultValue() != null) {
			// Without a default the combo keeps the model's initial selection, the first item.
			comboBox.setSelectedIndex(defaultValue);
		}
		comboBox.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				updateHelp(optionEntry);
			}

			@Override
			public void focusLost(FocusEvent e) {
			}
		});
		// A selection change fires a deselect and a select event, so applyOption runs twice; both
		// calls see the new selection and write the same text.
		comboBox.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				applyOption(optionEntry);
			}
		});
		optionEntry.control = new ControlBinding() {

			@Override
			public void setValue(Object value) {
				if (((Short) value).shortValue() != comboBox.getSelectedIndex()) {
					comboBox.setSelectedIndex(((Short) value).shortValue());
				}
			}

			@Override
			public Object getValue2() {
				return Short.valueOf((short) comboBox.getSelectedIndex());
			}

			@Override
			public void setEnabled(boolean enabled) {
				comboBox.setEnabled(enabled);
			}
		};
		gbc_comboBox.fill = GridBagConstraints.HORIZONTAL;
		return comboBox;
	}

	/**
	 * Radio buttons are used for up to five choices whose names total no more
	 * than 50 characters.
	 */
	private boolean canUseRadioButtons(String[] options) {
		if (options == null || options.length == 0 || options.length > 5)
			return false;

		// The names may total 50 characters; choices of 20, 20 and 15 characters total 55 and fall
		// back to a combo box.
		int maxLength = 50;
		for (String s : options) {
			maxLength -= s.length();
		}
		return (maxLength >= 0);
	}

	/**
	 * INTEGER and LONG options get a spinner bounded by the definition's min and max; a missing
	 * default starts the spinner at the minimum.
	 */
	private JComponent createNumberEditor(final OptionEntry optionEntry, GridBagConstraints gbc_spinner, final boolean longNumber) {
		final SpinnerNumberModel model;
		final StringBuilder tooltip = new StringBuilder();
		if (longNumber) {
			final long low = ((Long) optionEntry.option.getMin()).longValue();
			final long high = ((Long) optionEntry.option.getMax()).longValue();
			Object defaultValue = optionEntry.option.getDefaultValue();
			if (defaultValue == null)
				defaultValue = optionEntry.option.getMin();
			// The model holds Long values with an Integer step of 1.
			model = new SpinnerNumberModel(Long.valueOf(((Long) defaultValue).longValue()), Long.valueOf(low), Long.valueOf(high),
					Integer.valueOf(1));
			tooltip.append("Minimum=").append(low).append(", Maximum=").append(high);
		} else {
			final int low = ((Integer) optionEntry.option.getMin()).intValue();
			final int high = ((Integer) optionEntry.option.getMax()).intValue();
			Object defaultValue = optionEntry.option.getDefaultValue();
			if (defaultValue == null)
				defaultValue = optionEntry.option.getMin();
			model = new SpinnerNumberModel(((Integer) defaultValue).intValue(), low, high, 1);
			tooltip.append("Minimum=").append(low).append(", Maximum=").append(high);
		}

		final JSpinner spinner = new JSpinner(model);
		spinner.setToolTipText(tooltip.toString());

		gbc_spinner.anchor = GridBagConstraints.WEST;
		gbc_spinner.fill = GridBagConstraints.VERTICAL;

		// The tree lock keeps the spinner's child hierarchy from changing while addFocusListeners
		// walks it.
		synchronized (spinner.getTreeLock()) {
			addFocusListeners(spinner, optionEntry);
		}
		// Each spinner step calls applyOption, so every click updates the string immediately.
		spinner.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				applyOption(optionEntry);
			}

		});
		optionEntry.control = new ControlBinding() {

			@Override
			public void setValue(Object value) {
				if (!StringUtils.equals(value, spinner.getValue())) {
					spinner.setValue(value);
				}
			}

			@Override
			public Object getValue2() {
				Number value = (Number) spinner.getValue();
				// Both branches return a Long, so applyOption writes the same decimal text for int
				// and long options.
				return longNumber ? Long.valueOf(value.longValue()) : Long.valueOf(value.intValue());
			}

			@Override
			public void setEnabled(boolean enabled) {
				spinner.setEnabled(enabled);
			}
		};
		return spinner;
	}

	/**
	 * Adds a help-only focus listener to every descendant, recursing into nested components,
	 * because the spinner's inner text field rather than the spinner itself receives focus.
	 */
	private void addFocusListeners(JComponent component, final OptionEntry optionEntry) {
		for (Component sub : component.getComponents()) {
			if (sub instanceof JComponent) {
				addFocusListeners((JComponent) sub, optionEntry);
			}
			sub.addFocusListener(new FocusListener() {

				@Override
				public void focusGained(FocusEvent e) {
					updateHelp(optionEntry);
				}

				@Override
				public void focusLost(FocusEvent e) {
				}
			});
		}
	}

	/**
	 * Builds a password field with a toggle button that shows or masks the secret; the secret is
	 * applied when the field loses focus.
	 */
	private JComponent createSecretEditor(final OptionEntry optionEntry, GridBagConstraints gbc_passwordField) {
		JPanel panel = new JPanel();
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[] { 0, 0, 0 };
		gbl_panel.rowHeights = new int[] { 0, 0 };
		gbl_panel.columnWeights = new double[] { 1.0, 0.0, Double.MIN_VALUE };
		gbl_panel.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		panel.setLayout(gbl_panel);

		final JPasswordField passwordField = new JPasswordField();
		GridBagConstraints gbc_password = new GridBagConstraints();
		gbc_password.fill = GridBagConstraints.BOTH;
		gbc_password.gridx = 0;
		gbc_password.gridy = 0;
		panel.add(passwordField, gbc_password);
		passwordField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				updateHelp(optionEntry);
			}

			@Override
			public void focusLost(FocusEvent e) {
				applyOption(optionEntry);
			}
		});

		final JToggleButton toggleButton = new JToggleButton();
		toggleButton.setMargin(new Insets(0, 0, 0, 0));
		toggleButton.setIconTextGap(0);
		toggleButton.setIcon(slashIcon);
		toggleButton.setSelectedIcon(plainIcon);
		GridBagConstraints gbc_toggle = new GridBagConstraints();
		gbc_toggle.gridx = 1;
		gbc_toggle.gridy = 0;
		panel.add(toggleButton, gbc_toggle);

		// The masking character in force now is kept so masking can be restored; echo character 0
		// shows the text in clear.
		final char echoChar = passwordField.getEchoChar();
		toggleButton.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				updateHelp(optionEntry);
			}

			@Override
			public void focusLost(FocusEvent e) {
			}
		});
		toggleButton.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				// Selected shows the secret in clear text
				passwordField.setEchoChar(e.getStateChange() == ItemEvent.SELECTED ? (char) 0 : echoChar);
			}
		});

		optionEntry.control = new ControlBinding() {

			@Override
			public void setValue(Object value) {
				if (value == null)
					return;
				// Arrays are compared so an unchanged secret does not reset the field.
				if (!Arrays.equals((char[]) value, passwordField.getPassword())) {
					passwordField.setText(new String((char[]) value));
				}
			}

			@Override
			public Object getValue2() {
				char[] pass = passwordField.getPassword();
				// An empty field reads as null, which applyOption turns into an omitted option.
				return pass == null || pass.length == 0 ? null : pass;
			}

			@Override
			public void setEnabled(boolean enabled) {
				passwordField.setEditable(enabled);
			}
		};

		gbc_passwordField.fill = GridBagConstraints.BOTH;
		return panel;
	}

	/**
	 * Plain text field applied on focus loss; an empty field drops the option when its default is
	 * null or empty.
	 */
	private JComponent createStringEditor(final OptionEntry optionEntry, GridBagConstraints gbc_textField) {
		final JTextField textField = new JTextField();
		textField.setText((String) optionEntry.option.getDefaultValue());
		gbc_textField.fill = GridBagConstraints.BOTH;
		textField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				updateHelp(optionEntry);
			}

			@Override
			public void focusLost(FocusEvent e) {
				applyOption(optionEntry);
			}
		});

		optionEntry.control = new ControlBinding() {

			@Override
			public void setValue(Object value) {
				if (value != null && !StringUtils.equals(value, textField.getText())) {
					textField.setText((String) value);
				}
			}

			@Override
			public Object getValue2() {
				return textField.getText();
			}

			@Override
			public void setEnabled(boolean enabled) {
				textField.setEditable(enabled);
			}
		};

		return textField;
	}

	/**
	 * Builds a text field plus a '...' button that opens a file chooser. Typed text is not applied
	 * on focus loss; only a file chosen in the dialog is written through applyOption.
	 */
	private JComponent createUriEditor(final OptionEntry optionEntry, GridBagConstraints gbc_urlEditor) {
		JPanel urlEditor = new JPanel();
		GridBagLayout gbl_urlEditor = new GridBagLayout();
		gbl_urlEditor.columnWidths = new int[] { 0, 0, 0 };
		gbl_urlEditor.rowHeights = new int[] { 0, 0 };
		gbl_urlEditor.columnWeights = new double[] { 1.0, 0.0, Double.MIN_VALUE };
		gbl_urlEditor.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		urlEditor.setLayout(gbl_urlEditor);

		final JTextField textField = new JTextField();
		textField.setText((String) optionEntry.option.getDefaultValue());
		GridBagConstraints gbc_textField = new GridBagConstraints();
		gbc_textField.fill = GridBagConstraints.BOTH;
		gbc_textField.gridx = 0;
		gbc_textField.gridy = 0;
		urlEditor.add(textField, gbc_textField);
		textField.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				updateHelp(optionEntry);
			}

			@Override
			public void focusLost(FocusEvent e) {
			}
		});

		final JButton button = new JButton("...");
		button.setMargin(new Insets(0, 0, 0, 0));
		GridBagConstraints gbc_button = new GridBagConstraints();
		gbc_button.gridx = 1;
		gbc_button.gridy = 0;
		urlEditor.add(button, gbc_button);
		final JFileChooser fileChooser = new JFileChooser();
		fileChooser.setDialogTitle(optionEntry.option.getName());
		final String title = optionEntry.option.getName();
		button.addFocusListener(new FocusListener() {

			@Override
			public void focusGained(FocusEvent e) {
				updateHelp(optionEntry);
			}

			@Override
			public void focusLost(FocusEvent e) {
			}
		});

		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				fileChooser.setDialogTitle(title);

				String fileName = textField.getText();
				if (!StringUtils.isEmpty(fileName)) {
					try {
						// Tries to preselect the current file: a file: URI opens as its file, and
						// a one-letter scheme such as 'C:/dir/x.rest' is a drive path used as a
						// plain path. Parse errors, and URIs that File does not accept, leave no
						// preselection.
						URI uri = new URI(fileName);
						if (uri.getScheme() == null || uri.getScheme().equalsIgnoreCase("file")) {
							fileChooser.setSelectedFile(new File(uri));
						} else if (isWindowsDrivePath(uri)) {
							fileChooser.setSelectedFile(new File(fileName));
						}
					} catch (URISyntaxException | IllegalArgumentException ignored) {
					}
				}

				if (fileChooser.showOpenDialog(IconResources.this) == JFileChooser.APPROVE_OPTION) {
					// Stored as a file URI string such as 'file:/C:/dir/x.rest' before being
					// applied.
					textField.setText(fileChooser.getSelectedFile().toURI().toString());
					applyOption(optionEntry);
				}
			}
		});

		optionEntry.control = new ControlBinding() {

			@Override
			public void setValue(Object value) {
				if (value != null && !StringUtils.equals(value, textField.getText())) {
					// Parsed values arrive as URI objects and are shown by their string form.
					textField.setText(((URI) value).toString());
				}
			}

			@Override
			public Object getValue2() {
				return textField.getText();
			}

			@Override
			public void setEnabled(boolean enabled) {
				textField.setEditable(enabled);
				button.setEnabled(enabled);
			}
		};

		gbc_urlEditor.fill = GridBagConstraints.BOTH;
		return urlEditor;
	}

	/**
	 * A single-letter scheme such as "C:" is taken as a Windows drive letter.
	 */
	private static boolean isWindowsDrivePath(URI uri) {
		String scheme = uri.getScheme();
		// Only reached for URIs that have a scheme; 'C:/dir/x' parses with scheme 'C' and counts
		// as a drive.
		if (scheme.length() != 1)
			return false;
		final char drive = scheme.charAt(0);
		return (drive >= 'A' && drive <= 'Z') || (drive >= 'a' && drive <= 'z');
	}

	/**
	 * Builds the label, the two option check boxes and the editable text area; the check boxes
	 * only set flags and leave the current text unchanged.
	 */
	private JPanel createConnectionStringPanel() {
		JPanel statementPanel = new JPanel();
		statementPanel.setBorder(BorderFactory.createLineBorder(Color.black));
		GridBagConstraints gbc_statementPanel = new GridBagConstraints();
		gbc_statementPanel.anchor = GridBagConstraints.NORTHWEST;
		gbc_statementPanel.fill = GridBagConstraints.BOTH;
		gbc_statementPanel.insets = new Insets(0, 0, 0, 5);
		gbc_statementPanel.gridx = 0;
		gbc_statementPanel.gridy = 1;
		GridBagLayout gbl_statementPanel = new GridBagLayout();
		gbl_statementPanel.columnWidths = new int[] { 0, 0, 0, 0 };
		gbl_statementPanel.rowHeights = new int[] { 0, 66, 0 };
		gbl_statementPanel.columnWeights = new double[] { 0.5, 0.5, Double.MIN_VALUE, Double.MIN_VALUE };
		gbl_statementPanel.rowWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
		statementPanel.setLayout(gbl_statementPanel);

		JLabel lblConnectionString = new JLabel("Connection String:");
		lblConnectionString.setHorizontalAlignment(SwingConstants.LEFT);
		GridBagConstraints gbc_lblConnectionString = new GridBagConstraints();
		gbc_lblConnectionString.insets = new Insets(5, 5, 0, 5);
		gbc_lblConnectionString.anchor = GridBagConstraints.WEST;
		gbc_lblConnectionString.fill = GridBagConstraints.BOTH;
		gbc_lblConnectionString.gridx = 0;
		gbc_lblConnectionString.gridy = 0;
		statementPanel.add(lblConnectionString, gbc_lblConnectionString);

		final JCheckBox includeDefaultsCheck = new JCheckBox("Include defaults?");
		includeDefaultsCheck.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gbc_includeDefaultsCheck = new GridBagConstraints();
		gbc_includeDefaultsCheck.insets = new Insets(5, 5, 0, 5);
		gbc_includeDefaultsCheck.anchor = GridBagConstraints.EAST;
		gbc_includeDefaultsCheck.fill = GridBagConstraints.BOTH;
		gbc_includeDefaultsCheck.gridx = 1;
		gbc_includeDefaultsCheck.gridy = 0;
		statementPanel.add(includeDefaultsCheck, gbc_includeDefaultsCheck);
		includeDefaultsCheck.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				includeDefaults = includeDefaultsCheck.isSelected();
			}
		});
		final JCheckBox shortNamesCheck = new JCheckBox("Short Names?");
		shortNamesCheck.setHorizontalAlignment(SwingConstants.RIGHT);
		GridBagConstraints gbc_shortNamesCheck = new GridBagConstraints();
		gbc_shortNamesCheck.insets = new Insets(5, 5, 0, 5);
		gbc_shortNamesCheck.anchor = GridBagConstraints.EAST;
		gbc_shortNamesCheck.fill = GridBagConstraints.BOTH;
		gbc_shortNamesCheck.gridx = 2;
		gbc_shortNamesCheck.gridy = 0;
		statementPanel.add(shortNamesCheck, gbc_shortNamesCheck);
		shortNamesCheck.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				useShortNames = shortNamesCheck.isSelected();
			}
		});

		connectionStringArea = new JTextArea();
		lblConnectionString.setLabelFor(connectionStringArea);
		connectionStringArea.setFont(UIManager.getFont("Label.font"));
		connectionStringArea.setLineWrap(true);
		// null traversal keys make the area use the inherited defaults, so Tab and Shift+Tab move
		// focus out instead of inserting a tab.
		connectionStringArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
		connectionStringArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
		GridBagConstraints gbc_connectionString = new GridBagConstraints();
		gbc_connectionString.insets = new Insets(0, 5, 5, 5);
		gbc_connectionString.fill = GridBagConstraints.BOTH;
		gbc_connectionString.gridx = 0;
		gbc_connectionString.gridy = 1;
		gbc_connectionString.gridwidth = 3;
		statementPanel.add(connectionStringArea, gbc_connectionString);
		// Takes a snapshot on focus gain and reparses on focus loss only if the text changed, so
		// passing through without editing leaves the editors as they are.
		connectionStringArea.addFocusListener(new FocusListener() {
			private String lastText = null;

			@Override
			public void focusGained(FocusEvent e) {
				lastText = connectionStringArea.getText();
			}

			@Override
			public void focusLost(FocusEvent e) {
				if (!connectionStringArea.getText().equals(lastText)) {
					connectionString = connectionStringArea.getText();
					// Parse errors are not shown here; OK and Apply report them.
					parseConnectionString();
					loadOptionValues();
				}
				lastText = null;
			}
		});
		return statementPanel;
	}

	/**
	 * Returns a read-only wrapped text area styled like a label, with constraints for column 1 of
	 * row y. Its reshape recounts the wrapped rows after each resize so the area grows or shrinks
	 * with the text.
	 */
	private JTextArea createWrappedLabel(JPanel container, final String text, int y, GridBagConstraints c) {
		JTextArea helpText = new JTextArea(text) {
			@Override
			public void reshape(int x, int y, int w, int h) {
				super.reshape(x, y, w, h);
				int rows = countRows(this);
				if (rows > 5) {
					// Beyond five rows the count is estimated at one row per 80 characters of
					// text, so 400 characters give 5.
					rows = text.length() / 80;
				}
				if (rows != this.getRows()) {
					this.setRows(rows);
				}
				invalidate();
				validate();
			}
		};
		helpText.setLineWrap(true);
		helpText.setWrapStyleWord(true);
		helpText.setColumns(1);
		helpText.setRows(1);
		helpText.setPreferredSize(new Dimension(1, 0));
		helpText.setFont(UIManager.getFont("Label.font"));
		helpText.setEditable(false);
		helpText.setBackground(container.getBackground());
		Color bg = helpText.getBackground();
		Color fg = helpText.getForeground();
		float[] bgRGB = bg.getRGBColorComponents(new float[3]);
		float[] fgRGB = fg.getRGBColorComponents(new float[3]);
		// Blend the text colour a third of the way towards the background
		fgRGB[0] = (fgRGB[0] + fgRGB[0] + bgRGB[0]) / 3;
		fgRGB[1] = (fgRGB[1] + fgRGB[1] + bgRGB[1]) / 3;
		fgRGB[2] = (fgRGB[2] + fgRGB[2] + bgRGB[2]) / 3;
		// The text colour becomes two thirds foreground and one third background per channel;
		// foreground 0 and background 0.9 give 0.3.
		helpText.setForeground(new Color(fgRGB[0], fgRGB[1], fgRGB[2]));
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0, 0, 8, 5);
		c.gridx = 1;
		c.gridy = y;
		return helpText;
	}

	/**
	 * Divides the preferred height of the laid-out text by the line height and truncates; 50
	 * pixels at 16-pixel lines gives 3.
	 */
	private static int countRows(JTextArea helpText) {
		return (int) helpText.getUI().getRootView(helpText).getView(0).getPreferredSpan(View.Y_AXIS)
				/ helpText.getFontMetrics(helpText.getFont()).getHeight();
	}

	/**
	 * Lays out the labelled rows at the left, the notice text in a row that takes spare height,
	 * and the icon spanning the rows at the right; the version comes from the driver.
	 */
	private JPanel createAboutPanel(DriverBase driverBaseConfigInfo) {
		JPanel componentsPanel = new JPanel();
		componentsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		GridBagLayout gbl_componentsPanel = new GridBagLayout();
		gbl_componentsPanel.columnWidths = new int[] { 0, 0, 0 };
		gbl_componentsPanel.rowHeights = new int[] { 0, 0, 0, 0, 0, 0, 0 };
		gbl_componentsPanel.columnWeights = new double[] { 0.0, 1.0, 0.0 };
		gbl_componentsPanel.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE };
		componentsPanel.setLayout(gbl_componentsPanel);

		JLabel lblFileName = new JLabel("File Name:");
		GridBagConstraints gbc_lblFileName = new GridBagConstraints();
		gbc_lblFileName.anchor = GridBagConstraints.WEST;
		gbc_lblFileName.insets = new Insets(0, 0, 5, 5);
		gbc_lblFileName.gridx = 0;
		gbc_lblFileName.gridy = 0;
		componentsPanel.add(lblFileName, gbc_lblFileName);

		JLabel fileNameField = new JLabel("New label");
		lblFileName.setLabelFor(fileNameField);
		GridBagConstraints gbc_fileNameField = new GridBagConstraints();
		gbc_fileNameField.anchor = GridBagConstraints.WEST;
		gbc_fileNameField.gridwidth = 2;
		gbc_fileNameField.insets = new Insets(0, 0, 5, 5);
		gbc_fileNameField.gridx = 1;
		gbc_fileNameField.gridy = 0;
		componentsPanel.add(fileNameField, gbc_fileNameField);

		JLabel lblVersion = new JLabel("Version:");
		GridBagConstraints gbc_lblVersion = new GridBagConstraints();
		gbc_lblVersion.anchor = GridBagConstraints.WEST;
		gbc_lblVersion.insets = new Insets(0, 0, 5, 5);
		gbc_lblVersion.gridx = 0;
		gbc_lblVersion.gridy = 1;
		componentsPanel.add(lblVersion, gbc_lblVersion);

		JLabel versionField = new JLabel(driverBaseConfigInfo.getDriverVersion());
		lblVersion.setLabelFor(versionField);
		GridBagConstraints gbc_versionField = new GridBagConstraints();
		gbc_versionField.anchor = GridBagConstraints.WEST;
		gbc_versionField.gridwidth = 2;
		gbc_versionField.insets = new Insets(0, 0, 5, 5);
		gbc_versionField.gridx = 1;
		gbc_versionField.gridy = 1;
		componentsPanel.add(versionField, gbc_versionField);

		JLabel lblFileDate = new JLabel("File Date:");
		GridBagConstraints gbc_lblFileDate = new GridBagConstraints();
		gbc_lblFileDate.anchor = GridBagConstraints.WEST;
		gbc_lblFileDate.insets = new Insets(0, 0, 5, 5);
		gbc_lblFileDate.gridx = 0;
		gbc_lblFileDate.gridy = 2;
		componentsPanel.add(lblFileDate, gbc_lblFileDate);

		JLabel fileDateField = new JLabel("New label");
		lblFileDate.setLabelFor(fileDateField);
		GridBagConstraints gbc_fileDateField = new GridBagConstraints();
		gbc_fileDateField.anchor = GridBagConstraints.WEST;
		gbc_fileDateField.gridwidth = 2;
		gbc_fileDateField.insets = new Insets(0, 0, 5, 5);
		gbc_fileDateField.gridx = 1;
		gbc_fileDateField.gridy = 2;
		componentsPanel.add(fileDateField, gbc_fileDateField);

		JLabel lblFileSize = new JLabel("File Size:");
		GridBagConstraints gbc_lblFileSize = new GridBagConstraints();
		gbc_lblFileSize.anchor = GridBagConstraints.WEST;
		gbc_lblFileSize.insets = new Insets(0, 0, 5, 5);
		gbc_lblFileSize.gridx = 0;
		gbc_lblFileSize.gridy = 3;
		componentsPanel.add(lblFileSize, gbc_lblFileSize);

		JLabel fileSizeField = new JLabel("New label");
		lblFileSize.setLabelFor(fileSizeField);
		GridBagConstraints gbc_fileSizeField = new GridBagConstraints();
		gbc_fileSizeField.gridwidth = 2;
		gbc_fileSizeField.anchor = GridBagConstraints.WEST;
		gbc_fileSizeField.insets = new Insets(0, 0, 5, 5);
		gbc_fileSizeField.gridx = 1;
		gbc_fileSizeField.gridy = 3;
		componentsPanel.add(fileSizeField, gbc_fileSizeField);

		JTextArea txtpnPmi = new JTextArea();
		txtpnPmi.setBackground(componentsPanel.getBackground());
		txtpnPmi.setFont(UIManager.getFont("Panel.font"));
		// The notice's year range ends at the current calendar year.
		txtpnPmi.setText("\u00A9 Example Vendor Ltd. 1988-" + Calendar.getInstance().get(Calendar.YEAR)
				+ "\nAll rights reserved.\n"
				+ "1 Example Street\nExampletown, ST 00000");
		GridBagConstraints gbc_txtpnPmi = new GridBagConstraints();
		gbc_txtpnPmi.anchor = GridBagConstraints.NORTHWEST;
		gbc_txtpnPmi.insets = new Insets(0, 0, 0, 5);
		gbc_txtpnPmi.gridx = 1;
		gbc_txtpnPmi.gridy = 5;
		componentsPanel.add(txtpnPmi, gbc_txtpnPmi);

		JLabel lblNewLabel = new JLabel();
		lblNewLabel.setIcon(faviconIcon);
		GridBagConstraints gbc_lblNewLabel = new GridBagConstraints();
		gbc_lblNewLabel.gridheight = 6;
		gbc_lblNewLabel.anchor = GridBagConstraints.SOUTHEAST;
		gbc_lblNewLabel.gridx = 2;
		gbc_lblNewLabel.gridy = 0;
		componentsPanel.add(lblNewLabel, gbc_lblNewLabel);
		return componentsPanel;
	}

	/**
	 * Places Test Connect at the left, a strut column that takes spare width, then OK, Cancel,
	 * Apply, Reset and Canonical.
	 */
	private JPanel createButtonPanel() {
		JPanel buttonPane = new JPanel();
		GridBagLayout gbl_buttonPane = new GridBagLayout();
		gbl_buttonPane.columnWidths = new int[] { 100, 0, 75, 75, 75, 75, 75, 0 };
		gbl_buttonPane.rowHeights = new int[] { 23, 0 };
		gbl_buttonPane.columnWeights = new double[] { 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		gbl_buttonPane.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
		buttonPane.setLayout(gbl_buttonPane);
		JButton testButton = new JButton("Test Connect");
		testButton.setHorizontalAlignment(SwingConstants.LEFT);
		testButton.setHorizontalTextPosition(SwingConstants.LEADING);
		testButton.setActionCommand("Test");
		GridBagConstraints gbc_testButton = new GridBagConstraints();
		gbc_testButton.anchor = GridBagConstraints.NORTHWEST;
		gbc_testButton.insets = new Insets(0, 5, 0, 0);
		gbc_testButton.gridx = 0;
		gbc_testButton.gridy = 0;
		buttonPane.add(testButton, gbc_testButton);
		testButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Without an authenticationMethod option the button does nothing. value holds the
				// enum index as a Short, kept current by applyOption and setOptionValue, and is
				// used as the index into the authentication models.
				if (authMethodOption != null) {
					Authenticator auth = sessionOptions.getAuthenticationModels()[(short) authMethodOption.value];
					// Credentials are requested only for models that send a user up front or need
					// a password; cancelling the request ends the test.
					if ((auth.isPreemptive() || auth.requiresPassword()) && !ensureCredentials()) {
						return;
					}

					testConnection();
				}
			}
		});

		Component glue = Box.createHorizontalStrut(20);
		GridBagConstraints gbc_glue = new GridBagConstraints();
		gbc_glue.fill = GridBagConstraints.BOTH;
		gbc_glue.insets = new Insets(0, 0, 5, 5);
		gbc_glue.gridx = 1;
		gbc_glue.gridy = 0;
		buttonPane.add(glue, gbc_glue);

		JButton okButton = new JButton("OK");
		okButton.setVerticalAlignment(SwingConstants.TOP);
		okButton.setActionCommand("OK");
		okButton.setToolTipText("Save these settings and exit");
		GridBagConstraints gbc_okButton = new GridBagConstraints();
		gbc_okButton.anchor = GridBagConstraints.NORTHEAST;
		gbc_okButton.fill = GridBagConstraints.BOTH;
		gbc_okButton.insets = new Insets(0, 0, 5, 5);
		gbc_okButton.gridx = 2;
		gbc_okButton.gridy = 0;
		buttonPane.add(okButton, gbc_okButton);
		getRootPane().setDefaultButton(okButton);
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// OK accepts the string and closes only when parsing finds no errors; otherwise
				// the errors are shown and the dialog stays open.
				Collection<PropertyStore.ParsedEntry> errorCollection = parseConnectionString();
				if (errorCollection == null) {
					originalConnectionString = connectionString;
					dispose();
				} else {
					showErrors(errorCollection);
				}
			}
		});

		JButton cancelButton = new JButton("Cancel");
		cancelButton.setActionCommand("Cancel");
		cancelButton.setToolTipText("Revert to last saved settings and exit");
		GridBagConstraints gbc_cancelButton = new GridBagConstraints();
		gbc_cancelButton.anchor = GridBagConstraints.NORTHEAST;
		gbc_cancelButton.fill = GridBagConstraints.BOTH;
		gbc_cancelButton.insets = new Insets(0, 0, 5, 5);
		gbc_cancelButton.gridx = 3;
		gbc_cancelButton.gridy = 0;
		buttonPane.add(cancelButton, gbc_cancelButton);
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel leaves originalConnectionString unchanged, so execute returns the last
				// accepted string.
				dispose();
			}
		});

		JButton applyButton = new JButton("Apply");
		applyButton.setActionCommand("Apply");
		applyButton.setToolTipText("Save these settings and continue editing");
		GridBagConstraints gbc_applyButton = new GridBagConstraints();
		gbc_applyButton.anchor = GridBagConstraints.NORTHEAST;
		gbc_applyButton.fill = GridBagConstraints.BOTH;
		gbc_applyButton.insets = new Insets(0, 0, 5, 5);
		gbc_applyButton.gridx = 4;
		gbc_applyButton.gridy = 0;
		buttonPane.add(applyButton, gbc_applyButton);
		applyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Apply accepts the string like OK but keeps the dialog open.
				Collection<PropertyStore.ParsedEntry> errorCollection = parseConnectionString();
				if (errorCollection == null) {
					originalConnectionString = connectionString;
				} else {
					showErrors(errorCollection);
				}
			}
		});

		JButton resetButton = new JButton("Reset");
		resetButton.setActionCommand("Reset");
		resetButton.setToolTipText("Undo any changes made since the last save");
		GridBagConstraints gbc_resetButton = new GridBagConstraints();
		gbc_resetButton.anchor = GridBagConstraints.NORTHEAST;
		gbc_resetButton.fill = GridBagConstraints.BOTH;
		gbc_resetButton.insets = new Insets(0, 0, 5, 5);
		gbc_resetButton.gridx = 5;
		gbc_resetButton.gridy = 0;
		buttonPane.add(resetButton, gbc_resetButton);
		resetButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Reset reparses the last accepted string and pushes its values back into the
				// editors.
				connectionString = originalConnectionString;
				parseConnectionString();
				loadOptionValues();
			}
		});

		JButton canonicalButton = new JButton("Canonical");
		canonicalButton.setActionCommand("Canonical");
		canonicalButton.setToolTipText("Remove items that have the same values as their defaults and reorder the remainder");
		GridBagConstraints gbc_canonicalButton = new GridBagConstraints();
		gbc_canonicalButton.anchor = GridBagConstraints.NORTHEAST;
		gbc_canonicalButton.fill = GridBagConstraints.BOTH;
		gbc_canonicalButton.insets = new Insets(0, 0, 5, 5);
		gbc_canonicalButton.gridx = 6;
		gbc_canonicalButton.gridy = 0;
		buttonPane.add(canonicalButton, gbc_canonicalButton);
		canonicalButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Removes every bound option from the string, then reapplies each in tab order;
				// bound options therefore follow any unbound or unknown ones, appear in tab order,
				// use the current name style, and drop defaults unless defaults are included.
				String remaining = connectionString;
				for (TabGroup tabGroup : tabGroups.values()) {
					for (OptionEntry option : tabGroup.options.values()) {
						if (option.control != null) {
							remaining = removeOption(remaining, option.option);
						}
					}
				}
				connectionString = remaining;
				for (TabGroup tabGroup : tabGroups.values()) {
					for (OptionEntry option : tabGroup.options.values()) {
						applyOption(option);
					}
				}
			}
		});

		return buttonPane;
	}

	/**
	 * Removes every occurrence of the given option from a connection string.
	 */
	private String removeOption(String connectionString, PropertyDefinition option) {
		// Repeats until splitOption finds no match, so duplicates are removed too; 'a=1;b=2;c=3'
		// without b becomes 'a=1;c=3'.
		String[] parts;
		while (!(parts = splitOption(connectionString, option))[1].isEmpty()) {
			// A separator is needed only when text remains on both sides of the removed option.
			final String separator = parts[0].isEmpty() || parts[2].isEmpty() ? "" : ";";
			connectionString = connectionString.substring(0, this.driverName.length() + 17) + parts[0] + separator + parts[2];
		}
		return connectionString;
	}

	/**
	 * Asks for the user name and password the chosen authentication method needs;
	 * returns false if the user cancelled.
	 */
	private boolean ensureCredentials() {
		// A user name is needed for preemptive models or models listing a 'user' field, a password
		// for models that require one or list a 'password' field. The dialog is given the stored
		// values, with null for a field not needed.
		Authenticator authenticator = sessionOptions.getAuthenticationModels()[(short) authMethodOption.value];

		boolean usernameRequired = authenticator.isPreemptive();
		boolean passwordRequired = authenticator.requiresPassword();
		final String[] fieldNames = authenticator.getFieldNames();
		for (String name : fieldNames == null ? new String[0] : fieldNames) {
			usernameRequired |= name.equals("user");
			passwordRequired |= name.equals("password");
		}

		if (usernameRequired || passwordRequired) {
			String usernamePart = usernameRequired ? (username == null ? "" : username) : null;
			char[] passwordPart = passwordRequired ? (password == null ? new char[0] : password) : null;

			TestCredentialsDialog credentialsDialog = new TestCredentialsDialog(this, usernamePart, passwordPart);
			if (credentialsDialog.showDialog()) {
				// Results are stored only for preemptive and password-requiring models, so a value
				// needed only through the field list is not kept for the next test.
				if (authenticator.isPreemptive()) {
					username = credentialsDialog.getUsername();
				}
				if (authenticator.requiresPassword()) {
					password = credentialsDialog.getPassword();
				}
				return true;
			}
			return false;
		}

		return true;
	}

	/**
	 * Connects with the current string; user and password go to DriverManager only when the model
	 * uses at least one, and the missing one becomes empty so the three-argument call receives
	 * both.
	 */
	private void testConnection() {
		Authenticator authenticator = sessionOptions
				.getAuthenticationModels()[(short) authMethodOption.value];

		String usernamePart = authenticator.isPreemptive() ? (username == null ? "" : username) : null;
		String passwordPart = authenticator.requiresPassword() ? (password == null ? "" : new String(password)) : null;
		if (usernamePart == null && passwordPart != null) {
			usernamePart = "";
		}
		if (usernamePart != null && passwordPart == null) {
			passwordPart = "";
		}

		Connection testConnection = null;
		try {
			if (usernamePart == null) {
				testConnection = DriverManager.getConnection(connectionString);
			} else {
				testConnection = DriverManager.getConnection(connectionString, usernamePart, passwordPart);
			}
			// The connection is closed at once; success shows only that the string and credentials
			// connect.
			testConnection.close();
			JOptionPane.showMessageDialog(this, "Success!", "Connected", JOptionPane.INFORMATION_MESSAGE);
		} catch (SQLException sqlException) {
			// On failure only the exception's message is shown.
			JOptionPane.showMessageDialog(this, sqlException.getMessage(), "Not Connected", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Adapter between an editor and OptionEntry: setValue pushes a parsed value in, getValue2
	 * reads the current value in the option type's form (Boolean, Character, Number, Long, Short
	 * index, String, or char[] or null), and setEnabled toggles editing.
	 */
	private static abstract class ControlBinding {
		public abstract void setValue(Object value);

		public abstract Object getValue2();

		public abstract void setEnabled(boolean enabled);
	}

	/**
	 * Links one definition to its last known value and its editor binding; control stays null for
	 * types without a bound editor, and applyOption skips those entries.
	 */
	private static class OptionEntry {
		final PropertyDefinition option;
		Object value;
		ControlBinding control;

		OptionEntry(PropertyDefinition option, Object value) {
			this.option = option;
			this.value = value;
		}
	}

	/**
	 * Holds one tab: its name, panel and help pane, its options keyed by name in display order,
	 * and rowCount, which grows by two per option added.
	 */
	private static class TabGroup {
		String name;
		int rowCount;
		JPanel panel;
		JEditorPane helpPane;
		LinkedHashMap<String, OptionEntry> options = new LinkedHashMap<String, IconResources.OptionEntry>();
	}

}
