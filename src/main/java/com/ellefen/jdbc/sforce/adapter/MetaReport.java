package com.ellefen.jdbc.sforce.adapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.logging.Level;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.ErrorFactory;
import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.metadata.Procedure;

/**
 * A report exposed as a procedure. Its report fields become the procedure parameters through
 * prepareFields. Its result columns are held separately in fields.
 */
class MetaReport extends Procedure
{
    static String footprint = "$Revision$";

    // Tags to look for when parsing response XML
    private final static String RESULT_TAG = "result";
    private final static String REPORT_TAG = "report";
    
    // Tags to look for in each report's metadata
    private final static String ID_TAG = "id";
    private final static String URL_TAG = "url";
    private final static String IS_PUBLIC_TAG = "isPublic";
    private final static String DESCRIPTION_TAG = "description";
    
    private final static String TRUNCATION_MARKER = ", ...";
    /**
     * The cap is 255 minus the 5-character marker, so 250. The "Choices: " prefix counts toward
     * it.
     */
    private final static int MAX_CHOICES_LENGTH = 255 - TRUNCATION_MARKER.length();
    
    private String id;
    private String url;
    private boolean isPublic;
    private ReportField[] fields;
    /**
     * This value is only stored and returned here.
     */
    private String redirectURL;
    
    
    /**
     * Parses the response stream of a Report metadata request into a list
     * of reports.
     * 
     * @param stream        the response stream
     * @param errorMapper   creates errors and holds the logger
     * @return              list of parsed reports
     * @throws              PhoenixException
     */
    static ArrayList<MetaReport> parseReports(InputStream stream,
                                              SForceErrorMapper errorMapper)
    throws PhoenixException {
        ArrayList<MetaReport> reports = new ArrayList<MetaReport>();
        XMLInputFactory factory = AbstractAdapter.createXmlInputFactory();
        try {
            // The stream is decoded as UTF-8.
            XMLStreamReader xmlReader = factory.createXMLStreamReader(stream, "UTF-8");
            // Scan for a configured response section.
            for (int event = xmlReader.next();
                 event != XMLStreamReader.END_DOCUMENT; event = xmlReader.next()) {
                switch (event) {
                // readReports reads up to the next end tag, so scanning resumes after each result
                // section. Several sections in one document all add to the same list.
                case XMLStreamReader.START_ELEMENT:
                    // Look for the result section with the report list.
                    requireElement(xmlReader, RESULT_TAG);
                    readReports(xmlReader, reports, errorMapper);
                    break;
                } 
            }
            // Closing the reader does not close the stream, which stays with the caller.
            xmlReader.close();
            return reports;
        } catch (XMLStreamException ex) {
            throw ErrorFactory.createErrorWithContext(null, ex, ErrorFactory.REST_HTTP_ERROR);
        }
    }

    /**
     * Parses a response section with a node for each configured report.
     * 
     * @param xmlReader     parser
     * @param reports       list the parsed reports are added to
     * @param errorMapper   creates errors and holds the logger
     * @throws XMLStreamException
     * @throws PhoenixException
     */
    static void readReports(XMLStreamReader xmlReader,
                            ArrayList<MetaReport> reports,
                            SForceErrorMapper errorMapper)
    throws XMLStreamException, PhoenixException {
        // Names already given out in this call. Reports from separate calls are never compared.
        HashSet<String> usedNames = new HashSet<String>();
        // Walk the result section looking for report nodes.
        for (int event = xmlReader.next(); event != XMLStreamReader.END_ELEMENT;
             event = xmlReader.next()) {
            // The loop stops at the first end tag at this level. That is the result section's own
            // end, because initialize reads each report through its end tag.
            switch (event) {
            case XMLStreamReader.START_ELEMENT:
                // Handle a report.
                requireElement(xmlReader, REPORT_TAG);
                MetaReport report = new MetaReport();
                report.initialize(xmlReader);
                // This test sees the normalized name before any suffix is added, so the campaign
                // names match only in their unsuffixed form. Editable reports are logged and
                // dropped, never added to the list.
                if (report.isEditable()) {
                    if (errorMapper.logger.isLoggable(Level.FINEST)) {
                        errorMapper.logger.withName("Discarding")
                                   .withPair("Name", report.name)
                                   .withPair("Id", report.id)
                                   .withPair("URL", report.url)
                                   .withPair("Description", report.description)
                                   .withBoolean("Public", report.isPublic)
                                   .log(Level.FINEST, "SfMetaReport.processResult");
                    }
                } else {
                    // Append a counter to duplicate names to make them unique.
                    int nameCount = 0;
                    String reportName = report.getName();
                    // The counter goes on the original name, not on the previous attempt. Three
                    // reports named SALES become SALES, SALES1 and SALES2.
                    while (usedNames.contains(reportName)) {
                        reportName = report.getName() + ++nameCount;
                    }
                    if (nameCount != 0) {
                        report.setName(reportName);
                    }
                    usedNames.add(reportName);
                    reports.add(report);
                }
                break;
                
            // Text between report elements must be whitespace. Any other text ends parsing with a
            // report-list error carrying that text.
            case XMLStreamReader.CHARACTERS:
                // Anything which isn't whitespace must be an error message.
                String text = xmlReader.getText().trim();
                if (text.length() > 0) {
                    throw errorMapper.reportListError(text);
                }
                break;
            }
        }
    }

    /**
     * Initializes the simple report fields up to the end of the report node.
     * 
     * @param xmlReader                     XML parser
     * @throws XMLStreamException           
     */
    void initialize(XMLStreamReader xmlReader) throws XMLStreamException {
        // Walk the report subnodes extracting attributes.
        StringBuilder stringBuilder = new StringBuilder();
        // The name is built as FOLDER_NAME when a folder name is present, with both parts
        // normalized. For example, folder "Campaign Reports" and name "Campaign Leads" give
        // CAMPAIGN_REPORTS_CAMPAIGN_LEADS, one of the names isEditable checks.
        String attribute = xmlReader.getAttributeValue(null, "foldername");
        if (attribute != null) {
            // The folder name attribute is placed before the report name
            // in the final name.
            appendNormalized(stringBuilder, attribute);
            stringBuilder.append('_');
        }
        attribute = xmlReader.getAttributeValue(null, "name");
        if (attribute != null) {
            appendNormalized(stringBuilder, attribute);
        }
        // With neither attribute present, the name is empty.
        this.setName(stringBuilder.toString());
        
        // getElementText leaves the reader on each recognized field's end tag, so the loop's end
        // test does not stop on those fields. name and url must both be set before readReports
        // calls isEditable.
        for (int event = xmlReader.next(); event != XMLStreamReader.END_ELEMENT;
             event = xmlReader.next()) {
            switch (event) {
            case XMLStreamReader.START_ELEMENT:
                // See if the field matches one of the field names we recognize. 
                String fieldName = xmlReader.getLocalName();
                if (fieldName.compareTo(ID_TAG) == 0) {
                    this.id = xmlReader.getElementText();
                } else if (fieldName.compareTo(URL_TAG) == 0) {
                    this.url = xmlReader.getElementText();
                } else if (fieldName.compareTo(DESCRIPTION_TAG) == 0) {
                    this.description = xmlReader.getElementText();
                } else if (fieldName.compareTo(IS_PUBLIC_TAG) == 0) {
                    // Any text other than "true", ignoring case, reads as false.
                    this.isPublic = Boolean.parseBoolean(xmlReader.getElementText());
                }
                break;
            }
        }
    }

    /**
     * Returns the Salesforce ID for the report.
     * 
     * @return  String
     */
    public String getID() {
        return id;
    }

    /**
     * Sets the Salesforce ID for the report.
     * 
     * @param id
     */
    public void setID(String id) {
        this.id = id;
    }

    /**
     * Returns the URL of the report.
     * 
     * @return  String
     */
    public String getURL() {
        return url;
    }

    /**
     * Sets the URL of the report.
     * 
     * @param url
     */
    public void setURL(String url) {
        this.url = url;
    }

    /**
     * Returns whether the report is public.
     * 
     * @return  boolean
     */
    boolean isPublic() {
        return isPublic;
    }

    /**
     * Returns whether a report is editable: one of the listed campaign reports,
     * or a report whose URL contains "edit=yes".
     * 
     * @return boolean
     */
    boolean isEditable()
    {
        // Names are compared after normalization, so they are upper case with underscores and
        // include the folder prefix.
        if (this.name.equals("CAMPAIGN_REPORTS_CAMPAIGN_CALL_DOWN_REPORT") ||
            this.name.equals("CAMPAIGN_REPORTS_CAMPAIGN_CONTACTS") ||
            this.name.equals("CAMPAIGN_REPORTS_CAMPAIGN_LEADS") ||
            this.name.equals("CAMPAIGN_REPORTS_CAMPAIGN_MEMBER_ANALYSIS_REPORT") ||
            this.name.equals("CAMPAIGN_REPORTS_CAMPAIGN_ROI_ANALYSIS_REPORT") ||
            this.name.equals("CAMPAIGN_REPORTS_CAMPAIGN_MEMBER_REPORT") ||
            this.name.equals("CAMPAIGN_REPORTS_CAMPAIGNS_WITH_INFLUENCED_OPPORTUNITIES")) {
            return true;
        } else if (this.url != null && this.url.indexOf("edit=yes") != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns whether a report has a parameter form, that is whether its URL 
     * contains "edit=yes" or "paramform=yes".
     * 
     * @return                      boolean 
     */
    boolean hasParameterForm() {
        // This covers every URL that isEditable accepts, plus paramform=yes. The campaign-name
        // test is not repeated here.
        if (this.url != null && (this.url.indexOf("edit=yes") != -1 || this.url.indexOf("paramform=yes") != -1)) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Normalizes a report or field description into a name we can use in 
     * a SQL statement.
     * 
     * @param stringBuilder         normalized result
     * @param name                  unnormalized name
     */
    private static void appendNormalized(StringBuilder stringBuilder, String name) {
        // Make it upper case, replace whitespace with underscore and strip other
        // illegal characters.
        name = name.toUpperCase();
        // For example, "Sales Report (Q1)" becomes SALES_REPORT_Q1. The first-character test looks
        // at the whole builder, not this name. So "1st Qtr" becomes ST_QTR in an empty builder,
        // but keeps its leading digit after a folder prefix.
        for (int ix = 0, length = name.length(); ix < length; ++ix) {
            char ch = name.charAt(ix);
            if (stringBuilder.length() == 0) {
                if (Character.isJavaIdentifierStart(ch)) {
                    stringBuilder.append(ch);
                }
            } else if (Character.isJavaIdentifierPart(ch)) {
                stringBuilder.append(ch);
            } else if (Character.isWhitespace(ch)) {
                stringBuilder.append('_');
            }
        }
    }

    @Override
    public String toString() {
        return "\nName:        " + this.name
             + "\nId:          " + this.id
             + "\nURL:         " + this.url
             + "\nDescription: " + this.description
             + "\nPublic:      " + this.isPublic
             + "\n";
    }

    
    /**
     * Gives each field a unique normalized name, a native type and a description listing its
     * choices. It then installs the array as the procedure parameters, so it must run before
     * getAllFields(true).
     */
    void prepareFields(ReportField[] fields) {
        // Normalize and uniquify names. It is not unusual for the names to 
        // conflict. 
        StringBuilder stringBuilder = new StringBuilder();
        HashSet<String> usedNames = new HashSet<String>();
        for (ReportField field : fields) {
            // First build a normalized name and ensure that we have a unique name.
            appendNormalized(stringBuilder, field.getDisplayName());
            String fieldName = stringBuilder.toString();
            // For example, three fields displayed as "Amount" become AMOUNT, AMOUNT1 and AMOUNT2.
            while (usedNames.contains(fieldName)) {
                fieldName = ReportField.incrementSuffix(fieldName);
            }
            usedNames.add(fieldName);
            field.setName(fieldName);
            stringBuilder.setLength(0);
            
            // Get the data type from the field name which mostly describes it 
            // well.
            int sfType = 22;
            // Matching uses the deduplicated name, so a field renamed START_DATE1 keeps type 22.
            if (fieldName.equals("START_DATE") || fieldName.equals("END_DATE") ||
                fieldName.equals("CREATED_SINCE")) {
                // Date fields get native type 14.
                sfType = 14;
            }
            field.setNativeType(sfType);

            // Join the choices to the extended description of the field.
            int count = field.getChoiceCount();
            if (count > 0) {
                stringBuilder.append("Choices: ");
                for (int ix = 0; ix < count; ++ix) {
                    String choice = field.getChoice(ix);
                    // Cap the length of the choices listed in the parameter
                    // description.
                    if (choice.length() + stringBuilder.length() + (ix != 0 ? 2 : 0) > MAX_CHOICES_LENGTH) {
                        stringBuilder.append(TRUNCATION_MARKER);
                        break;
                    }
                    if (ix != 0) {
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(choice);
                }
                // Fields with no choices keep whatever description they already had.
                field.setDescription(stringBuilder.toString());
                stringBuilder.setLength(0);
            }
        }
        super.setParameters(fields);
    }
    
    void setFields(ReportField[] fields) {
        this.fields = fields;
    }
    

    /**
     * Returns the fields of this report, followed by its parameters when 
     * requested.
     * 
     * @param includeParms          whether to append the parameters
     * @return                      fields
     */
    ReportField[] getAllFields(boolean includeParms) {
        // Requires setFields first. Without parameters, the stored array itself is returned, not a
        // copy.
        ReportField[] result = this.fields;
        if (includeParms) {
            result = new ReportField[this.fields.length + this.getParameterCount()];
            for (int ix = 0; ix < this.fields.length; ++ix) {
                result[ix] = this.fields[ix];
            }
            for (int ix = 0; ix < this.getParameterCount(); ++ix) {
                // The cast relies on the parameters being the ReportField array installed by
                // prepareFields.
                result[this.fields.length + ix] = (ReportField) this.getParameter(ix);
            }
        }
        return result;
    }

    void setRedirectURL(String redirect) {
        this.redirectURL = redirect;
    }

    String getRedirectURL() {
        return this.redirectURL;
    }

    public TypedParameter getParameter(String paramIdentifier) {
        // Returns null while no name map exists.
        if (columnsByName == null) {
            return null;
        }
        return (TypedParameter) columnsByName.get(paramIdentifier);
    }

}
