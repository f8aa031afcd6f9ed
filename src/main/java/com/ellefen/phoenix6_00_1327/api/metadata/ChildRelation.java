/*
 * Describes a link from a parent field container to a child object, or to a complex field inside
 * that object, and reads and writes it as a Child XML element. parse and readKeyPart store the
 * child's names and key paths from the XML. resolve later turns those into the child container and
 * its key fields. resolve must succeed, or setChild must be called, before writeXml or the
 * getChild accessors, because they read child directly. The setters let other code build the same
 * state without XML.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.phoenix6_00_1327.api.io.AbstractAdapter;
import com.ellefen.phoenix6_00_1327.api.type.SqlType;

// Relation where the focal object is the Parent
//		and the related object is the Child.

public class ChildRelation extends Relationship {
	static String footprint = "$Revision$";
	
	/**
	 * Resolved target; null until resolve succeeds or setChild is called.
	 */
	private FieldContainer child;
	/**
	 * Sized by keyCount. It is filled by resolve from childKeyPaths looked up in the child object,
	 * or by setParentKey.
	 */
	private final AbstractField[] parentKeys;
	
	protected boolean cascadeDelete;

	/**
	 * Null means the child is the whole object named by childObject; otherwise it is the path to a
	 * complex field inside that object.
	 */
	protected MetaPath childComplex;
	protected String childObject;
	protected String childPackage;
	
	/**
	 * One entry per key part, parallel to the inherited keyFields; every entry must be set before
	 * writeXml.
	 */
	protected final MetaPath[] childKeyPaths;
	
	public ChildRelation( FieldContainer parent, int keyCount ) 
	{
		super( parent, keyCount );
		childKeyPaths = new MetaPath[keyCount];
		parentKeys = new AbstractField[keyCount];
	}

	@Override
	protected void parse( XMLStreamReader reader )
	throws XMLStreamException
	{
		super.parse( reader );
		
		childComplex = MetaPath.fromString(reader.getAttributeValue( null, "childComplex" ));		
		childObject = MetaPath.unescape(reader.getAttributeValue( null, "childObject" ));
		childPackage = MetaPath.unescape(reader.getAttributeValue( null, "childPackage" ));
		cascadeDelete = readBooleanAttr( reader, null, "cascadeDelete", false );

		int token = reader.next();
		
		int keyPartIndex = 0;
		// Every start element inside Child must be a KeyPart, and other events between them are
		// skipped. More KeyPart elements than keyCount overflow the arrays sized in the
		// constructor.
		while( token != XMLStreamConstants.END_ELEMENT )
		{
			if( token == XMLStreamConstants.START_ELEMENT )
			{
				reader.require( XMLStreamConstants.START_ELEMENT, null, "KeyPart" );
				readKeyPart( reader, keyPartIndex );
				keyPartIndex += 1;
			}
			
			token = reader.next();	
		}
	}
	
	protected void readKeyPart( XMLStreamReader reader, int keyPartIndex )
	throws XMLStreamException
	{
		MetaPath path = MetaPath.fromString(reader.getAttributeValue( null, "path" ));
		MetaPath childKeyPath = MetaPath.fromString(reader.getAttributeValue( null, "childKeyPath" ));
		
		// The parent side is resolved at once against the parent's root object. The child side is
		// kept only as a path and resolved later in resolve.
		keyFields[keyPartIndex] = (AbstractField)path.resolve( parent.getRoot(), false );
		childKeyPaths[keyPartIndex] = childKeyPath;
		
		// Skips to this KeyPart's own end element. Without this, the caller's next() would return
		// the KeyPart end tag and stop parsing Child early.
		int token = reader.getEventType();
		while( token != XMLStreamConstants.END_ELEMENT )
			token = reader.next();
	}
	
	void writeXml( XMLStreamWriter writer )
	throws XMLStreamException
	{
		writer.writeStartElement( "Child" );
		super.writeXml( writer );
		
		// Names come from the resolved child, not from the childObject and childPackage strings,
		// so child must be set.
		writer.writeAttribute( "childObject", MetaPath.escape(child.getRoot().name) );
		
		if( child instanceof ComplexField )
			writer.writeAttribute( "childComplex", ((ComplexField) child).storageType.toUnescapedString() );

		writer.writeAttribute( "childPackage", MetaPath.escape(child.getRoot().getPackage().name) );
		
		// Omitted when false, matching the false default that parse uses.
		if( cascadeDelete )
			writer.writeAttribute( "cascadeDelete", "true" );

		for( int i = 0; i < keyFields.length; ++i )
		{
			writer.writeEmptyElement("KeyPart");
			
			writer.writeAttribute( "path", keyFields[i].storageType.toUnescapedString() );
			writer.writeAttribute( "childKeyPath", childKeyPaths[i].toUnescapedString() );
		}
		
		writer.writeEndElement();
	}
	
	public ComplexField getChildComplex()
	{
		return child instanceof ComplexField ? ((ComplexField) child) : null;
	}

	public MetaObject getChildObject()
	{
		return child.getRoot();
	}

	public MetaPackage getChildPackage()
	{
		return child.getRoot().m_package;
	}

	public AbstractField getFirstParentKey() 
	{
		return parentKeys[0];
	}
	
	public AbstractField getParentKey(int i) 
	{
		return parentKeys[i];
	}

	public boolean isCascadeDelete() {
		return cascadeDelete;
	}

	public void setCascadeDelete(boolean cascadeDelete) {
		this.cascadeDelete = cascadeDelete;
	}

	public void setChildComplex( String type, MetaPath path )
	{
		childComplex = path;
		childObject = type;
	}
	
	public void setChildObject( String name )
	{
		childComplex = null;
		childObject = name;
	}

	public void setChildPackage( String name )
	{
		childPackage = name;
	}

	public void setChildKeyPath( int index, MetaPath childKeyPath )
	{
		childKeyPaths[index] = childKeyPath;
	}
	
	public void setChildKeyPathName( int index, String simpleName )
	{
		childKeyPaths[index] = new MetaPath( simpleName, SqlType.simpleOrdinal );
	}

	public void setChild( FieldContainer field )
	{
		child = field;
	}

	public void setParentKey( int index, AbstractField field )
	{
		parentKeys[index] = field;
	}

	boolean resolve( AbstractAdapter adapter )
	{
		NativeMetaDatabase mdb = parent.getRoot().getDatabase();
		
		// A null package name means the child lives in the parent root's own package.
		MetaPackage childPkg = childPackage == null ? parent.getRoot().m_package : mdb.getPackageByName( childPackage );
		if( childPkg == null ) return false;
		MetaObject childObj;
	
		FieldContainer cc;
		// Both branches look up the object by name. With a complex path, the child becomes the
		// container that path names inside the object.
		if( childComplex == null )
		{
			childObj = childPkg.getObjectByName( childObject );
			child = childObj;
		}
		else
		{
			childObj = childPkg.getObjectByName( childObject );
			cc = (FieldContainer)childComplex.resolve( childObj, false );
			
			child = cc;
		}

		if( child == null ) return false;
		
		// Keys are looked up in the child object itself, even when the child is a complex field
		// within it.
		for( int i = 0; i < childKeyPaths.length; ++i )
		{
			parentKeys[i] = (AbstractField)childKeyPaths[i].resolve( childObj, false );	
			// An unresolved key only fails the relation when it is navigable
			if( parentKeys[i] == null && canNavigate )
				return false;
		}
		
		return true;
	}
}
