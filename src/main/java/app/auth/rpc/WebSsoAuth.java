/*
 * Wraps a single optional url string as the WebSSOAuth struct and encodes it to and decodes it
 * from a Thrift protocol. read and write go through the StandardScheme factory in SCHEME_FACTORIES
 * to readValue and writeValue, which handle field 1 only. The url counts as set when non-null, and
 * equals, hashCode and compareTo check that presence before comparing the string. There is no
 * setter for the url value; it is assigned through the public field or by readValue.
 */
package app.auth.rpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import thrift.TBase;
import org.apache.thrift.TBaseHelper;
import thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.TFieldIdEnum;
import protocol.TField;
import protocol.TProtocol;
import protocol.TProtocolUtil;
import protocol.TStruct;
import pipeline.SchemeFactory;
import scheme.StandardScheme;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldRequirementType;

public class WebSsoAuth
implements TBase, Serializable, Cloneable, Comparable
{
	private static final TStruct STRUCT_DESC = new TStruct(
			"WebSSOAuth");

	/**
	 * Field id 1, type STRING; readValue takes field 1 only with this type and skips it otherwise.
	 */
	private static final TField URL_FIELD_DESC = new TField(
			"url", TType.STRING, (short)1);

	/**
	 * Only StandardScheme.class is registered, so the protocol's getScheme must return it for read
	 * and write to find a factory.
	 */
	private static final Map<Class<?>, SchemeFactory> SCHEME_FACTORIES = new HashMap();

	public String url;
	public static final Map<WebSsoAuthField, FieldMetaData> metaDataMap;

	/**
	 * Publishes read-only metadata for url and registers it for WebSsoAuth in Thrift's shared
	 * registry.
	 */
	static
	{
		SCHEME_FACTORIES.put(
				StandardScheme.class, new WebSsoAuthSchemeFactory());

		Map temp = new EnumMap(
				WebSsoAuthField.class);
		temp.put(
				WebSsoAuth.WebSsoAuthField.URL, new FieldMetaData(
						"url", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
								TType.STRING)));

		metaDataMap = Collections.unmodifiableMap(temp);

		FieldMetaData.addStructMetaDataMap(
				WebSsoAuth.class, metaDataMap);
	}

	public WebSsoAuth()
	{
	}

	/**
	 * Copies url by reference, which is enough for an immutable String.
	 */
	public WebSsoAuth(WebSsoAuth other)
	{
		if (other.isSetUrl())
			this.url = other.url;
	}

	@Override
	public int compareTo(Object other)
	{
		// Arguments that are not a WebSsoAuth fail the cast with ClassCastException.
		return compareToTyped((WebSsoAuth)other);
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		if ((that instanceof WebSsoAuth)) {
			return equalsTyped(
					(WebSsoAuth)that);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the list [presence, url], e.g. [true, url] for a set url and [false] otherwise.
		List list = new ArrayList();

		boolean present_url = isSetUrl();
		list.add(Boolean.valueOf(present_url));
		if (present_url) {
			list.add(this.url);
		}

		return list.hashCode();
	}

	public int compareToTyped(WebSsoAuth other)
	{
		// Different classes are ordered by class name. After that, an unset url sorts before a set
		// one, and two set urls compare as strings.
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(
					other.getClass().getName());
		}
		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetUrl()).compareTo(
				Boolean.valueOf(other.isSetUrl()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetUrl()) {
			lastComparison = TBaseHelper.compareTo(this.url, other.url);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	@Override
	public WebSsoAuth deepCopy()
	{
		return new WebSsoAuth(this);
	}
	/**
	 * Two null urls are equal and exactly one null is unequal; otherwise String.equals decides.
	 */
	public boolean equalsTyped(WebSsoAuth other) {
		if (other == null) {
			return false;
		}
		boolean this_present_url = isSetUrl();
		boolean that_present_url = other.isSetUrl();
		if ((this_present_url) || (that_present_url)) {
			if ((!this_present_url) || (!that_present_url)) {
				return false;
			}
			if (!this.url.equals(other.url)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null when no url is set.
	 */
	public String getUrl() {
		return this.url;
	}

	public boolean isSetUrl() {
		return this.url != null;
	}

	/**
	 * Only false has an effect, nulling url; true changes nothing.
	 */
	public void setUrlSet(boolean set) {
		if (!set)
			this.url = null;
	}

	/**
	 * There are no required fields, so validation passes for every state.
	 */
	public void validate()
	{
	}

	@Override
	public void read(TProtocol iprot) throws TException
	{
		((SchemeFactory)SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
	}

	@Override
	public String toString()
	{
		// Shows e.g. WebSSOAuth(url:null) when the url is unset.
		StringBuilder sb = new StringBuilder("WebSSOAuth(");

		sb.append("url:");
		if (this.url == null)
			sb.append("null");
		else {
			sb.append(this.url);
		}
		sb.append(")");
		return sb.toString();
	}

	@Override
	public void write(TProtocol oprot)
	{
		((SchemeFactory)SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
	}

	static TStruct structDesc()
	{
		return STRUCT_DESC;
	}

	static TField urlFieldDesc() {
		return URL_FIELD_DESC;
	}

	/**
	 * URL carries wire id 1, the same id as URL_FIELD_DESC and the case in readValue.
	 */
	public static enum WebSsoAuthField implements TFieldIdEnum { URL((short)1, "url");

	/**
	 * Filled in the enum's static block, mapping "url" to URL.
	 */
	private static final Map BY_NAME = new HashMap();

	private final short thriftId;
	private final String fieldName;

	@Override
	public short getThriftFieldId()
	{
		return this.thriftId;
	}

	public String getFieldName() {
		return this.fieldName;
	}

	WebSsoAuthField(short thriftId, String fieldName) {
		this.thriftId = thriftId;
		this.fieldName = fieldName;
	}

	static
	{
		for (WebSsoAuthField field : EnumSet.allOf(WebSsoAuthField.class)) {
			BY_NAME.put(field.getFieldName(), field);
		}
	}
	}

	/**
	 * Each getScheme call returns a new scheme instance.
	 */
	private static class WebSsoAuthSchemeFactory
	implements SchemeFactory
	{
		@Override
		public WebSsoAuth.WebSsoAuthStandardScheme getScheme()
		{
			return new WebSsoAuth.WebSsoAuthStandardScheme();
		}
	}

	private static class WebSsoAuthStandardScheme extends StandardScheme
	{
		@Override
		public void read(TProtocol iprot, TBase struct) throws TException
		{
			readValue(iprot, (WebSsoAuth)struct);
		}

		@Override
		public void write(TProtocol oprot, TBase struct) {
			writeValue(oprot, (WebSsoAuth)struct);
		}

		/**
		 * Loops until STOP, reading field 1 when it arrives as STRING and skipping every other
		 * field. url keeps its earlier value if the input lacks field 1.
		 */
		public void readValue(TProtocol iprot, WebSsoAuth struct) throws TException
		{
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}

				switch (schemeField.id)
				{
				case 1:
					if (schemeField.type == TType.STRING) {
						struct.url = iprot.readString();
						struct.setUrlSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}

					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}

				// Every field, read or skipped, is closed with readFieldEnd.
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			struct.validate();
		}

		/**
		 * A null url is left out, so the reader sees it as unset. The trailing STOP ends the
		 * reader's loop.
		 */
		public void writeValue(TProtocol oprot, WebSsoAuth struct) {
			struct.validate();

			oprot.writeStructBegin(WebSsoAuth.structDesc());
			if (struct.url != null) {
				oprot.writeFieldBegin(WebSsoAuth.urlFieldDesc());
				oprot.writeString(struct.url);
				oprot.writeFieldEnd();
			}

			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
	}
}
