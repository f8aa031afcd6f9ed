/*
 * Base for the fields of a metadata object and for nested complex fields. It holds the owning
 * object, an optional complex parent, a position, a label, an alias and a bit set of flags with
 * paired accessors. Each setter clears its bit and then sets it again only when on, so the other
 * bits are never touched. getQualifiedName builds package.object.path by walking the parent links,
 * and it shows unnamed or generated-name elements as their type in angle brackets. Subclasses
 * supply XML reading and writing, post-initialization and copying.
 */
package com.ellefen.phoenix6_00_1327.api.metadata;

import java.util.ArrayList;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import com.ellefen.phoenix6_00_1327.api.RestSession;

public abstract class DbElement extends MetadataBase
{
	protected final MetaObject owner;
	protected int index = -1;
	protected String label;
	protected String alias;
	// flag bits: 1 composite, 2 generated, 4 read-only, 8 unique, 0x10 nullable,
	// 0x40 new, 0x40000 mandatory, 0x800000 internal
	protected int _flags = 64;
	protected ComplexField parent = null;
	protected MetaPath storageType;



	public MetaObject getOwner(){ return owner; }
	public String getLabel(){ return label; }
	public void setLabel(String label){ this.label = label; }
	public String getAlias(){ return alias; }
	public void setAlias(String alias){ this.alias = alias; } 
	public int getIndex() { return index; }
	public void setIndex(int index){ this.index = index; }
	public ComplexField getParent2(){ return this.parent; }
	/**
	 * Nested elements resolve to their complex parent and top-level ones to the owner; the cast
	 * requires whichever is chosen to be a FieldContainer.
	 */
	public FieldContainer getEffectiveParent(){ return (FieldContainer)(parent != null ? parent : owner); }
	public void setParent(ComplexField parent){ this.parent = parent; }
	public boolean matches(MetaObject table, ArrayList<DbElement> parent, String name){ return false; }
	public MetaPath getStorageType(){ return this.storageType; } 
	
	public void setNew(boolean on){ _flags &= ~0x40; _flags |= on ? 0x40 : 0; }
	public boolean isNew(){ return (_flags & 0x40) != 0; }
	public boolean isNullable(){ return (_flags & 0x10) != 0; }
	public void setNullable(boolean on){ _flags &= ~0x10; _flags |= on ? 0x10 : 0; }
	
	public boolean isUnique(){ return (_flags & 8) != 0; }
	public void setUnique(boolean on){ _flags &= ~8; _flags |= on ? 8 : 0; }

	public boolean isGenerated(){ return (_flags & 2) != 0; }
	public void setGenerated(boolean on){ _flags &= ~2; _flags |= on ? 2 : 0; }
		
	public boolean isComposite(){ return (_flags & 1) != 0; }
	/**
	 * isSimple is the exact negation of the composite bit; there is no setter for that bit.
	 */
	public boolean isSimple(){ return (_flags & 1) == 0; }
	
	public boolean isReadOnly(){ return (_flags & 4) != 0; }
	public void setReadOnly(boolean on){ _flags &= ~4; _flags |= on ? 4 : 0; }
	
	public void setMandatory(boolean on){ _flags &= ~0x40000; _flags |= on ? 0x40000 : 0; }
	public boolean isMandatory(){ return (_flags & 0x40000) != 0; }
	
	public void setInternal(boolean on){ _flags &= ~0x800000; _flags |= on ? 0x800000 : 0; }
	public boolean isInternal(){ return (_flags & 0x800000) != 0; }

	public boolean hasValidName(){ return !isGeneratedName(name); }
	@Override
	protected void copyName(MetadataBase other)
	{
		super.copyName(other);
		DbElement that = (DbElement)other;
		// All flag bits are copied along with the name, so states such as new, nullable and
		// read-only follow the source element.
		this._flags = that._flags;
	}


	/**
	 * Example: field c inside complex b, owned by T in package P, gives P.T.b.c. The leaf is
	 * written first, and each ancestor is inserted at the front behind a dot.
	 */
	public String getQualifiedName()
	{
		StringBuilder dna = new StringBuilder();
		dna.append(this.owner.m_package.name).append('.').append(this.owner.name).append('.');
		StringBuilder qna = new StringBuilder();
		appendName(this, qna);
		for(ComplexField scan = this.parent; scan != null; scan = scan.parent)
		{
			qna.insert(0, '.');
			appendName(scan, qna);
		}
		dna.append(qna);
		return dna.toString();
	}

	private void appendName(DbElement scan, StringBuilder qna)
	{
		// An empty or generated name is replaced by a bracketed type. For a leaf with native type
		// "int": '<' goes in at 0, "int" at 1, and '>' at 4, giving "<int>" ahead of the rest of
		// the path.
		if(!scan.name.isEmpty() && ! isGeneratedName(scan.name))
			qna.insert(0, scan.name);
		else
		{
			qna.insert(0, '<');
			if(!scan.isComposite())
			{
				AbstractField leaf = (AbstractField)scan;
				qna.insert(1, leaf.nativeTypeName).insert(leaf.nativeTypeName.length()+1, '>');
			} else
			{
				ComplexField cplx = (ComplexField)scan;
				qna.insert(1, cplx.kind.toString()).insert(cplx.kind.toString().length()+1, '>');
			}
		}
	}

	protected abstract void writeXml(XMLStreamWriter writer) throws XMLStreamException;
	protected abstract void parse(XMLStreamReader parser) throws XMLStreamException;
	protected abstract void postInitialize(RestSession rsession);
	protected abstract DbElement copyOf(Map<MetadataBase, String> renames, boolean renamed, int fieldOnly);
	public abstract String getPath2();
	
	public DbElement(MetaObject parent)
	{
		this.owner = parent;
		// The composite bit is set from the runtime class, so every ComplexField is composite from
		// construction on.
		this._flags |= this instanceof ComplexField ? 1 : 0;
	}

}
