/*
 * Acts as the factory the framework uses to build the SForce connector's parts. Its methods return
 * the session, metadata filter, native metadata, table and column definitions, query visitor, type
 * factory and request pool. The static initializer runs once on class load. It sets several CXF
 * and SOAP service loggers to a level that is off by default or read from the
 * ELLEFEN.cxfLoggerLevel system property, then initializes SslSocketFactory. The version string
 * lives in a static field set through setVersion, so it is shared by all instances and is null
 * until set.
 */
package com.ellefen.jdbc.sforce.adapter;

import org.apache.cxf.common.jaxb.JAXBUtils;
import org.apache.cxf.wsdl.service.factory.ReflectionServiceFactoryBean;
import com.ellefen.phoenix6_00_1327.api.DriverBase;
import com.ellefen.phoenix6_00_1327.api.PhoenixException;
import com.ellefen.phoenix6_00_1327.api.RequestPool;
import com.ellefen.phoenix6_00_1327.api.RestSession;
import com.ellefen.phoenix6_00_1327.api.core.SslSocketFactory;
import com.ellefen.phoenix6_00_1327.api.io.AbstractColumnSet;
import com.ellefen.phoenix6_00_1327.api.io.CloudAdapter;
import com.ellefen.phoenix6_00_1327.api.io.SchemaElement;
import com.ellefen.phoenix6_00_1327.api.metadata.DriverRegistry;
import com.ellefen.phoenix6_00_1327.api.metadata.MetaMapBuilder;
import com.ellefen.phoenix6_00_1327.api.metadata.NativeMetaDatabase;
import com.ellefen.phoenix6_00_1327.api.metadata.Schema;
import com.ellefen.phoenix6_00_1327.api.props.PropertyStore;
import com.ellefen.phoenix6_00_1327.api.query.QueryVisitor;
import com.ellefen.phoenix6_00_1327.api.type.TypeFactory;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SForceDriver extends DriverBase {

	/**
	 * Kept in static fields so the configured loggers stay strongly referenced; java.util.logging
	 * holds loggers weakly, so an unreferenced one could be collected and lose its level.
	 */
	static final Logger reflectionLogger;
	static final Logger soapPartnerLogger;
	static final Logger metadataLogger;
	static final Logger phaseLogger;
	static final Logger jaxbInitializerLogger;
	static final Logger jaxbUtilsLogger;

	static {

		// Configure CXF logging.

		Level loggerLevel = Level.OFF;

		// Level.parse accepts names such as "FINE" or numbers such as "500"; an invalid value
		// throws, is logged below, and leaves the level at OFF. Catching Throwable also covers a
		// SecurityException from getProperty.
		try {
			// Set the CXF log level by searching for a well-known
			// system property.
			String levelText = System.getProperty("ELLEFEN.cxfLoggerLevel");
			if (levelText != null) {
				loggerLevel = Level.parse(levelText);
			}
		} catch (Throwable ignore) {	
			Logger.getLogger("datadirect.cloud.adapter").log(
				Level.CONFIG, "Unable to process ELLEFEN.cxfLoggerLevel", ignore);
		}

		reflectionLogger = Logger.getLogger(ReflectionServiceFactoryBean.class.getName());
		reflectionLogger.setLevel(loggerLevel);

		jaxbUtilsLogger = Logger.getLogger(JAXBUtils.class.getName());
		jaxbUtilsLogger.setLevel(loggerLevel);
		
		jaxbInitializerLogger = Logger.getLogger("org.apache.cxf.jaxb.JAXBContextInitializer");
		jaxbInitializerLogger.setLevel(loggerLevel);

		soapPartnerLogger = Logger.getLogger("com.sforce.soap.partner.SforceService");
		soapPartnerLogger.setLevel(loggerLevel);

		metadataLogger = Logger.getLogger("com.sforce.soap._2006._04.metadata.MetadataService");
		metadataLogger.setLevel(loggerLevel);

		phaseLogger = Logger.getLogger("org.apache.cxf.phase.PhaseInterceptorChain");
		phaseLogger.setLevel(loggerLevel);

		SslSocketFactory.initialize();
	}

	public SForceDriver() {
		super("SForce");
	}

	@Override
	public RestSession createSession(CloudAdapter adapter, PropertyStore connectionProps, PropertyStore driverProps, DriverRegistry registry) {
		return new SforceSession(this, adapter, connectionProps, driverProps, registry);
	}

	@Override
	public MetaMapBuilder createMetaMapBuilder() {
		return new SforceMetadataFilter(this);
	}

	@Override
	public NativeMetaDatabase createNativeMetaData(DriverRegistry registry, PropertyStore props) throws PhoenixException {
		return new SforceNativeAdapter(registry, this, props);
	}

	@Override
	public AbstractColumnSet createTableDefinition(Schema schema) throws PhoenixException {
		return new CustomObjectTable(schema);
	}

	@Override
	public SchemaElement createColumnDefinition() throws PhoenixException {
		return new SforceFieldDefinition();
	}

	@Override
	public QueryVisitor createQueryExpressionVisitorClass(RestSession session) throws PhoenixException {
		return new WhereClauseBuilder(session);
	}

	private static String version;

	public static void setVersion(String versionString) {
		// Static, so one call sets the version every driver instance reports.
		version = versionString;
	}

	@Override
	public String getVersion() {
		return version;
	}

	public SforceTypeRegistry getTypeFactoryImpl() {
		return SforceTypeRegistry.INSTANCE;
	}

	@Override
	public RequestPool createRequestPool() {
		return new SessionRequestFactory();
	}

	@Override
	public boolean allowUsersToShareConfig() {
		return true;
	}

	@Override
	public void setDriverProperties(Properties args) {
		// setProperty overwrites any values the caller's Properties already held for these keys.
		args.setProperty("sql.ignore_case", "true");
		args.setProperty("clouddisablefeatures", Integer.toString(0));
	}

	@Override
	public TypeFactory getTypeFactory() {
		// Delegates to the singleton INSTANCE, so every call returns the same registry.
		return getTypeFactoryImpl();
	}
}
