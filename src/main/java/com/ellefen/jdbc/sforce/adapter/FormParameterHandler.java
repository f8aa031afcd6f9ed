/*
 * Collects the parameters of an HTML form from SAX events, ignoring everything before a form whose
 * id is "report" in any case and everything after it ends. Inside it, label, input, select and
 * option start tags push an ElementState on a stack, text is appended to the display name of a
 * label or option on top, and each matching end tag pops the entry and files its ReportField:
 * labels into a name-to-display-name map, text inputs and selects into the input parameters,
 * hidden inputs into the hidden parameters, options as choices of their select. Labels must
 * precede the fields they name, since display names are looked up when a field starts. A
 * mismatched end tag or an empty stack raises SAXException.
 */
package com.ellefen.jdbc.sforce.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class FormParameterHandler extends DefaultHandler
{
    static String footprint = "$Revision$";



    private Logger logger = Logger.getLogger("datadirect.cloud.report.sax");
    private boolean inReportForm;
    /**
     * Maps a label's for attribute to its collected text; read when a later text input, matched by
     * name, or select, matched by id, starts.
     */
    private HashMap<String, String> labelDisplayNames; 
    /**
     * Holds only the report form and the tracked elements inside it; other tags are not pushed, so
     * their end tags leave it unchanged.
     */
    private Stack<ElementState>  elementStack;
    private String formAction;
    /**
     * Both lists are created in the constructor, so the getters return empty arrays rather than
     * null when nothing was found.
     */
    private ArrayList<ReportField> inputParameters = null;
    private ArrayList<ReportField> hiddenParameters = null;
    private final static String BREAK_PARAMETER = "break";

    enum TagType
    {
        FORM ("form"),
        LABEL ("label"),
        INPUT ("input"),
        SELECT ("select"),
        OPTION ("option"),
        UNKNOWN ("unknown");

        private final String stringVal;
        private TagType(String s) { stringVal = s; }

        @Override
        public String toString() { return stringVal; }
        /**
         * Matches the exact lowercase strings case-sensitively and returns null for anything else,
         * so "FORM" gives null.
         */
        public static TagType fromString(String value)
        {
            TagType returnVal = null;
            if (value.equals(FORM.toString())) 
            {
                returnVal = FORM;
            } else if (value.equals(LABEL.toString()))
            {
                returnVal = LABEL;
            } else if (value.equals(INPUT.toString()))
            {
                returnVal = INPUT;
            } else if (value.equals(SELECT.toString()))
            {
                returnVal = SELECT;
            } else if (value.equals(OPTION.toString()))
            {
                returnVal = OPTION;
            } else if (value.equals(UNKNOWN.toString()))
            {
                returnVal = UNKNOWN;
            } 
            return returnVal;
        }
    }

    static class ElementState
    {
        private final TagType tagType;
        private ReportField parameter;
        private Attributes attributes;

        public ElementState(TagType t)
        {
            tagType = t;
            parameter = null;
        }

        public TagType getTagType()
        {
            return tagType;
        }

        public ReportField getParameter()
        {
            return parameter;
        }

        public void setParameter(ReportField param)
        {
            parameter = param;
        }

        public Attributes getAttributes()
        {
            return attributes;
        }

        /**
         * Copies the attributes because a SAX parser may reuse the Attributes object after
         * startElement returns, while endElement still reads type and selected from it.
         */
        public void setAttributes(Attributes attributes)
        {
            this.attributes = new AttributesImpl(attributes);
        }

    }

    public FormParameterHandler()
    {
        super();
        labelDisplayNames = new HashMap<String, String>();
        elementStack = new Stack<ElementState>();
        inputParameters = new ArrayList<ReportField>();
        hiddenParameters = new ArrayList<ReportField>();
    }

    /**
     * Returns a new array in the order the fields' end tags were seen.
     */
    ReportField[] getInputParameters()
    {
        ReportField[] inputParameterA = new ReportField[inputParameters.size()];
        return inputParameters.toArray(inputParameterA);
    }

    ReportField[] getHiddenParameters()
    {
        ReportField[] hiddenParameterA = new ReportField[hiddenParameters.size()];
        return hiddenParameters.toArray(hiddenParameterA);
    }

    public String getFormAction()
    {
        return formAction;
    }

    /**
     * Dispatches on the local name, compared ignoring case; the raw qualified name is not
     * consulted.
     */
    @Override
    public void startElement(String uri, String local, String raw, Attributes attributes) throws SAXException
    {
        ElementState currentElement = null;

        // Inside the report form, a nested form or any unlisted tag is not pushed.
        if (inReportForm)
        {
            if (logger.isLoggable(Level.FINEST)) logger.finest("Start Element: <" + local + ">");

            if (local.equalsIgnoreCase("label"))
            {
                parseLabel(attributes);
            } else if (local.equalsIgnoreCase("input"))
            {
                parseInput(attributes);
            } else if (local.equalsIgnoreCase("select"))
            {
                parseSelect(attributes);
            } else if (local.equalsIgnoreCase("option"))
            {
                parseOption(attributes);
            }

        } else
        {
            if (local.equalsIgnoreCase("form"))
            {
                String id = attributes.getValue("id");
                if (logger.isLoggable(Level.FINEST)) logger.finest("Form id: " + id);

                // Forms with another id or no id are skipped, and their contents stay outside the
                // report form.
                if ((id != null) && id.equalsIgnoreCase("report"))
                {
                    inReportForm = true;
                    formAction = attributes.getValue("action");
                    // The FORM entry sits at the bottom of the stack, so peekElement still finds
                    // something for end tags of untracked elements.
                    ReportField formParameter = new ReportField(id);
                    currentElement = new ElementState(TagType.FORM);
                    currentElement.setParameter(formParameter);
                    elementStack.push(currentElement);
                }
            }
        }
    }

    @Override
    public void endElement(String uri, String local, String raw) throws SAXException
    {
        ReportField formParameter;

        if (inReportForm)
        {
            if (logger.isLoggable(Level.FINEST)) logger.finest("End Element:   <" + local + "/>");

            // Peeked, not popped, so a mismatched end tag leaves the stack as it was before
            // throwing.
            ElementState currentElement = peekElement();

            if (local.equalsIgnoreCase("form"))
            {
                if (currentElement.getTagType().equals(TagType.FORM))
                {
                    // Ending the report form stops all collection; a later form is examined again
                    // by its id.
                    inReportForm = false;
                    elementStack.pop();
                } else
                {
                    throw new SAXException("Got an FORM end tag when a " + currentElement.getTagType() + " end tag was expected");
                }
            } else if (local.equalsIgnoreCase("label"))
            {
                if (currentElement.getTagType().equals(TagType.LABEL))
                {
                    formParameter = currentElement.getParameter();
                    // Keyed by the name the label's ReportField was built with, its for attribute;
                    // a later label with the same for value replaces the earlier text.
                    labelDisplayNames.put(formParameter.getActualName(),formParameter.getDisplayName());
                    if (logger.isLoggable(Level.FINER)) logger.finer("Found label: " + formParameter.getDisplayName() + "(" + formParameter.getActualName() + ")");
                    elementStack.pop();
                } else
                {
                    throw new SAXException("Got an LABEL end tag when a " + currentElement.getTagType() + " end tag was expected");
                }
            } else if (local.equalsIgnoreCase("input"))
            {
                if (currentElement.getTagType().equals(TagType.INPUT))
                {
                    // Input types other than text and hidden, such as submit, carry no parameter
                    // and are just popped.
                    String inputType = currentElement.getAttributes().getValue("type");
                    if (inputType.equalsIgnoreCase("text"))
                    {
                        inputParameters.add(currentElement.getParameter());
                        if (logger.isLoggable(Level.FINEST)) logger.finest("Added info for input parameter " + currentElement.getParameter().getDisplayName() + "(" + currentElement.getParameter().getActualName() + ")");
                    } else if (inputType.equalsIgnoreCase("hidden"))
                    {
                        formParameter = currentElement.getParameter();
                        hiddenParameters.add(formParameter);
                        if (logger.isLoggable(Level.FINER)) logger.finer("Added info for form parameter " + formParameter.getActualName() + "=" + formParameter.getValue());
                    }
                    elementStack.pop();
                } else
                {
                    throw new SAXException("Got an INPUT end tag when a " + currentElement.getTagType() + " end tag was expected");
                }
            } else if (local.equalsIgnoreCase("select"))
            {
                if (currentElement.getTagType().equals(TagType.SELECT))
                {
                    // A select whose name is drillbreak is dropped; all others join the input
                    // parameters with their collected choices.
                    if ( ! currentElement.getParameter().getActualName().equals("drillbreak"))
                    {
                        inputParameters.add(currentElement.getParameter());
                        if (logger.isLoggable(Level.FINER)) logger.finer("Added info for input parameter " + currentElement.getParameter().getDisplayName() + "(" + currentElement.getParameter().getActualName() + ")");
                    }
                    elementStack.pop();
                } else
                {
                    throw new SAXException("Got an SELECT end tag when a " + currentElement.getTagType() + " end tag was expected");
                }
            } else if (local.equalsIgnoreCase("option"))
            {
                if (currentElement.getTagType().equals(TagType.OPTION))
                {
                    elementStack.pop();
                    // if the next thing on the stack is the parent <select> tag,
                    // add this <option> to the select parameter's choices
                    ElementState parentElement = peekElement();
                    if (parentElement.getTagType().equals(TagType.SELECT))
                    {
                        formParameter = parentElement.getParameter();
                        ReportField choice = currentElement.getParameter();
                        String displayName = choice.getDisplayName();  
                        String actualName = choice.getActualName();  
                        // A display text already present gets a new suffix via incrementSuffix
                        // until it is unique, so two options showing the same text become separate
                        // choices while their actual values stay unchanged.
                        while (formParameter.hasChoice(displayName))
                        {
                            displayName = ReportField.incrementSuffix(displayName); 
                        }
                        formParameter.addChoice(displayName, actualName);
                        // A selected option sets the select's default to the option's original
                        // text, not the suffixed name, and sets its value to the option's value.
                        if (currentElement.getAttributes().getValue("selected") != null)
                        {
                            formParameter.setDefaultValue(choice.getDisplayName());
                            formParameter.setValue(choice.getActualName());
                        }
                        if (logger.isLoggable(Level.FINER)) logger.finer("Added choice # PARAMETER: " + formParameter.getDisplayName() + " CHOICE: " + displayName + "(" + actualName + ")");
                    }
                } else
                {
                    throw new SAXException("Got an OPTION end tag when a " + currentElement.getTagType() + " end tag was expected");
                }
            } else if (local.equalsIgnoreCase("optgroup"))
            {
            }
        }
    }

    @Override
    public void characters(char[] buffer, int offset, int length) throws SAXException
    {
        // SAX may deliver one text run in several calls, so text is appended rather than set; text
        // inside untracked tags nested in a label or option, such as bold markup, is included
        // because those tags are not pushed.
        if (inReportForm)
        {
            String chars = new String(buffer, offset, length);
            if (logger.isLoggable(Level.FINEST)) logger.finest("Characters: " + chars);

            ElementState currentElement = peekElement();
            if (currentElement.getTagType().equals(TagType.LABEL))
            {
                currentElement.getParameter().appendDisplayName(chars);
            } else if (currentElement.getTagType().equals(TagType.OPTION))
            {
                currentElement.getParameter().appendDisplayName(chars);
            }
        }
    }

    /**
     * The label's ReportField is named by its for attribute and gains a display name only from the
     * text that follows.
     */
    private void parseLabel(Attributes attributes) throws SAXException
    {
        String paramName;  

        paramName = attributes.getValue("for");
        ElementState labelElement = new ElementState(TagType.LABEL);
        labelElement.setAttributes(attributes);
        labelElement.setParameter(new ReportField(paramName));
        elementStack.push(labelElement);

    }

    private void parseSelect(Attributes attributes) throws SAXException
    {
        String paramName;  
        String labelText;

        // The label is looked up by the select's id, but the parameter is named by its name
        // attribute.
        paramName = attributes.getValue("id");
        String actualParameter = attributes.getValue("name");
        labelText = labelDisplayNames.get(paramName);

        ElementState selectElement = new ElementState(TagType.SELECT);
        selectElement.setAttributes(attributes);
        ReportField displayParameter = new ReportField(actualParameter);
        displayParameter.setDisplayName(labelText);
        selectElement.setParameter(displayParameter);
        elementStack.push(selectElement);
    }

    /**
     * Options inside an optgroup still find the select on top, because optgroup is never pushed.
     */
    private void parseOption(Attributes attributes) throws SAXException
    {
        ElementState parent = null;
        String value;

        parent = peekElement();
        if (parent.getTagType().equals(TagType.SELECT))
        {
            value = attributes.getValue("value");

            ElementState optionElement = new ElementState(TagType.OPTION);
            optionElement.setAttributes(attributes);
            // The option's value attribute becomes the actual name; its text later becomes the
            // display name.
            optionElement.setParameter(new ReportField(value));
            elementStack.push(optionElement);

        } else
        {
            throw new SAXException("Got an OPTION tag that is not nesting a SELECT tag.  Parent tag: " + parent.getParameter().getActualName() + "(" + parent.getParameter().getDisplayName() + ")");
        }
    }

    /**
     * Inputs are pushed whatever their type, even without a parameter, so the matching end tag
     * finds an INPUT on top.
     */
    private void parseInput(Attributes attributes)
    {
        String type;
        String paramName;
        String paramValue;

        type = attributes.getValue("type");
        ElementState inputElement = new ElementState(TagType.INPUT);
        inputElement.setAttributes(attributes);

        if (type.equalsIgnoreCase("text"))
        {
            paramName = attributes.getValue("name");
            // If no earlier label named this field, null is passed to setDisplayName.
            String displayName = labelDisplayNames.get(paramName);

            ReportField visibleParameter = new ReportField(paramName);
            visibleParameter.setDisplayName(displayName);
            inputElement.setParameter(visibleParameter);

        } else if (type.equalsIgnoreCase("hidden"))
        {
            paramName = attributes.getValue("name");
            // A hidden input carries its value attribute as the ReportField value and gets no
            // display name.
            paramValue = attributes.getValue("value");

            ReportField hiddenParameter = new ReportField(paramName);
            hiddenParameter.setValue(paramValue);
            inputElement.setParameter(hiddenParameter);
        } else if (type.equalsIgnoreCase("submit"))
        {
        }

        elementStack.push(inputElement);
    }

    /**
     * Throws SAXException instead of letting Stack.peek raise EmptyStackException, so a stray end
     * tag is reported as a parse error.
     */
    private ElementState peekElement() throws SAXException
    {
        if (elementStack.empty())
        {
            throw new SAXException("Tag Stack out of sync with parser.  Stack is empty but there are more tags to process");
        }
        return elementStack.peek();
    }


}
