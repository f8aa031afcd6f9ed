package sforcestub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The SOQL rules of the stand-in's evaluator that the driver's generated queries rely on. */
class SoqlRulesTest {

    private final Org org = new Org("u@example.com", "pw");

    private String names(String soql) throws Exception {
        Soql.Query q = Soql.parse(org, soql);
        List<String> out = new ArrayList<>();
        for (Org.Rec r : Soql.run(org, q, false).rows) {
            out.add(String.valueOf(Soql.value(org, q.itemPaths.get(0), r)));
        }
        return String.join(",", out);
    }

    @Test
    void filtersFollowSoqlNullAndCaseRules() throws Exception {
        // != and NOT IN keep rows whose value is null; = null and IN (null) select them
        assertEquals("Ada Lovelace,Grace Hopper", names("SELECT Name FROM Contact WHERE Title != 'Scientist'"));
        assertEquals("Ada Lovelace,Grace Hopper", names("SELECT Name FROM Contact WHERE Title NOT IN ('Scientist')"));
        assertEquals("Grace Hopper", names("SELECT Name FROM Contact WHERE Title = null"));
        assertEquals("Grace Hopper", names("SELECT Name FROM Contact WHERE Title IN (null)"));
        // text compares without case, LIKE wildcards and escapes, NOT and OR/AND precedence
        assertEquals("Acme", names("SELECT Name FROM Account WHERE Name = 'ACME'"));
        assertEquals("Acme,Initech", names("SELECT Name FROM Account WHERE Name LIKE '%c_e%' OR Name LIKE 'ini%'"));
        assertEquals("", names("SELECT Name FROM Account WHERE Name LIKE 'Ac\\_e'"));
        assertEquals("Globex", names("SELECT Name FROM Account WHERE NOT (Industry = 'Technology')"
                + " AND (AnnualRevenue >= 800000.0 OR NumberOfEmployees < 10)"));
        assertEquals("Ada Lovelace", names("SELECT Name FROM Contact WHERE Birthdate > 1983-01-01"
                + " AND CreatedDate < 2999-01-01T00:00:00.000Z"));
    }

    @Test
    void pathsOrderingLimitsAndAggregates() throws Exception {
        assertEquals("Globex,Acme,Acme", names("SELECT Account.Name FROM Contact ORDER BY Account.Name DESC"));
        assertEquals("Initech,Globex", names("SELECT Account.Name FROM Account ORDER BY Name DESC LIMIT 2"));
        assertEquals("Initech,Acme,Globex", names("SELECT Name FROM Account ORDER BY Parent.Name DESC"));
        assertEquals("Acme", names("SELECT Name FROM Account ORDER BY Parent.Name NULLS LAST LIMIT 1 OFFSET 1"));
        assertEquals(3, Soql.run(org, Soql.parse(org, "select count() from Contact"), false).size);
        Soql.Result agg = Soql.run(org, Soql.parse(org,
                "SELECT Industry, COUNT(Id), SUM(NumberOfEmployees) FROM Account GROUP BY Industry ORDER BY Industry"),
                false);
        assertEquals("[Energy, 1, 90]", List.of(agg.aggRows.get(0)).toString());
        assertEquals("[Technology, 2, 290]", List.of(agg.aggRows.get(1)).toString());
        assertEquals("INVALID_FIELD", assertThrows(Soql.SoqlException.class,
                () -> Soql.parse(org, "SELECT Nme FROM Account")).code);
        assertEquals("INVALID_TYPE", assertThrows(Soql.SoqlException.class,
                () -> Soql.parse(org, "SELECT Name FROM Acount")).code);
        assertEquals("MALFORMED_QUERY", assertThrows(Soql.SoqlException.class,
                () -> Soql.parse(org, "SELECT Name FROM Account WHERE Name = = 'x'")).code);
    }
}
