/*
 * Enumerates the supported data sources, each with a numeric id and a display label; fromId and
 * fromLabel map these back to constants, and toString returns the label.
 */
package com.ellefen.phoenix6_00_1327.api.io;

public enum DatabaseType {
	SALESFORCE (1, "Salesforce"),
	SQLSERVERTEST (2, "SQLServerTest"),
	ADP (4, "ADP"),
	APRIMO (5, "Aprimo"),
	ELOQUA (6, "Eloqua"),
	RIGHTNOW(7, "RightNow"),
	SUCCESSFACTORS(8, "SuccessFactors"),
	SUGARCRM(9, "SugarCRM"),
	TALEO(10, "Taleo"),
	WORKDAY(11, "Workday"),
	DATABASEDOTCOM(12, "database.com"),
	FORCEDOTCOM(13, "force.com"),
	CONCUR(14, "Concur"),
	INTACCT(15, "Intacct"),
	NETSUITE(16, "NetSuite"),
	DYNAMODB(17, "DynamoDB"),
	BIGTABLE(18, "BigTable"),
	HIVE(19, "Hive"),
	CASSANDRA(20, "Cassandra"),
	MONGODB(21, "MongoDB"),
	REDIS(22, "Redis"),
	AMAZONRDS(23, "Amazon RDS"),
	SQLAZURE(24, "SQL Azure"),
	FACEBOOK(25, "facebook"),
	GOOGLEPLUS(26, "google+"),
	LINKEDIN(27, "LinkedIn"),
	TWITTER(28, "Twitter"),
	OPENACCESS(29, "OpenAccess"),
	SERVICEMAX(30, "ServiceMax"),
	VEEVACRM(31, "Veeva CRM"),
	DYNAMICSCRM(32, "Dynamics CRM"),
	FINANCIALFORCE(33, "FinancialForce"),
	HUBSPOT(34, "HubSpot"),
	SALESFORCEBASIC(35, "Salesforce Basic"),
	ROLLBASE(36, "Rollbase"),
	OPENEDGE(37, "OpenEdge"),
	MARKETO(39, "Marketo"),
	DB2(41, "DB2"),
	MYSQL(42, "MySQL"),
	ORACLE(43, "Oracle"),
	POSTGRESQL(44, "PostgreSQL"),
	SAPHANA(45, "SAP Hana"),
	SQLSERVER(46, "SQL Server"),
	REDSHIFT(47, "Redshift"),
	IMPALA(48, "Impala"),
	HADAPT(49, "Hadapt"),
	HAWQ(50, "Hawq"),
	GREENPLUM(51, "Greenplum"),
	INFORMIX(52, "Informix"),
	SYBASE(53, "Sybase");
	
	
	
	private int id;
	private String label;
	
	/**
	 * The ids are not contiguous; for example, no constant has id 3, 38 or 40.
	 */
	private DatabaseType(int id, String label) {
		this.label = label;
		this.id = id;
	}
	
	/**
	 * Scans every constant in turn; an unknown id such as 3 returns null rather than throwing.
	 */
	public static DatabaseType fromId(int id) {
		for (DatabaseType type : values()) {
			if (type.id == id) return type;
		}
		return null;
	}
	
	/**
	 * Compares labels exactly and case-sensitively, so use the text from toString or getName, not
	 * name(); no match, including a null label, returns null.
	 */
	public static DatabaseType fromLabel(String label) {
		for (DatabaseType type : values()) {
			if (type.label.equals(label)) return type;
		}
		return null;
	}

	public int getID() {
		return id;
	}
	
	public String getName() {
		return label;
	}

	@Override
	public String toString() {
		return label;
	}
}
