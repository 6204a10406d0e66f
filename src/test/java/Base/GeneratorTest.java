/*
 * Tests write a step-definitions file to disk, run the generator or the helper that reads it, and
 * check what comes out. The generator test parses HelpSteps.html with regular expressions, counts
 * table rows and compares the text of each cell. INPUT is state that the tests share on disk, and
 * one test deletes it. Each test that needs the file rewrites it first, so the tests do not depend
 * on the order they run in.
 */
package Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

// Surefire runs these tests in target/, so the input and HelpSteps.html lie there.
public class GeneratorTest {

	/**
	 * This path is relative, so it resolves against the working directory of the test run.
	 */
	private static final File INPUT = new File("src/stepDefinition/GrundFunktionen.java");

	/**
	 * Writes three steps: one with screen, view and Excel fields, one with only a description, and
	 * one with no description comment at all.
	 */
	private static void writeInput() throws IOException
	{
		// Without this, Files.write would fail on a fresh checkout where the folder does not yet
		// exist.
		INPUT.getParentFile().mkdirs();
		Files.write(INPUT.toPath(), Arrays.asList(
				"package stepDefinition;",
				"public class GrundFunktionen",
				"{",
				"\t//@description Startet die Anwendung. @Screen:Login% @View:Start# @ExcelFields:Benutzer,Passwort",
				"\t@Given(\"^Anwendung starten mit \\\"([^\\\"]*)\\\"$\")",
				"\tpublic void starten(String benutzer) {}",
				"\t//@description Klickt auf den Knopf.",
				"\t@When(\"^klicke auf$\")",
				"\tpublic void klicke() {}",
				"\t@Then(\"^ohne Beschreibung$\")",
				"\tpublic void ohne() {}",
				"}"));
	}

	private static List<String> find(String regex, String text)
	{
		List<String> found = new ArrayList<>();
		// DOTALL lets the lazy .*? span line breaks in the HTML, and each match stops at the first
		// closing tag after it.
		Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
		while (m.find())
		{
			found.add(m.group(1));
		}
		return found;
	}

	// The text of each cell of a row, without markup.
	private static List<String> cells(String row)
	{
		List<String> cells = new ArrayList<>();
		for (String cell : find("<td[^>]*>(.*?)</td>", row))
		{
			cells.add(cell.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim());
		}
		return cells;
	}

	@Test
	public void generatorWritesOneRowPerDescribedStep() throws IOException
	{
		writeInput();
		Generator.main(new String[0]);
		String page = new String(Files.readAllBytes(Paths.get("HelpSteps.html")));
		// Counting starts at the table body, so header rows are left out; if the marker is
		// missing, indexOf gives -1 and substring throws.
		String table = page.substring(page.indexOf("<tbody id='myTable'>"));
		List<String> rows = find("<tr >(.*?)</tr>", table);
		assertEquals(2, rows.size());

		// Cells 0, 1 and 2 are the step, screen and view that the filter scripts read.
		assertEquals(Arrays.asList("Anwendung starten mit", "Login", "Start",
				"Description Startet die Anwendung.", "Excel FieldsBenutzer,Passwort"), cells(rows.get(0)));
		// A step without screen or view tags still gets empty cells, which keeps the column
		// positions intact.
		assertEquals(Arrays.asList("klicke auf", "", "", "Description Klickt auf den Knopf.", ""), cells(rows.get(1)));
		assertFalse(page.contains("ohne Beschreibung"));

		// The first row has two toggles, for its description and its Excel fields, and the second
		// has one; each id must be unique and point at an element in its own row.
		List<String> ids0 = find("showHide\\('(\\w+)'\\)", rows.get(0));
		List<String> ids1 = find("showHide\\('(\\w+)'\\)", rows.get(1));
		assertEquals(2, ids0.size());
		assertEquals(1, ids1.size());
		assertNotEquals(ids0.get(0), ids1.get(0));
		for (String id : ids0)
		{
			assertTrue(rows.get(0).contains("id=" + id + ">"));
		}
		assertTrue(rows.get(1).contains("id=" + ids1.get(0) + ">"));
	}

	@Test
	public void readStepDefReturnsTheLinesOfTheRows() throws IOException
	{
		writeInput();
		// Only the string form is checked, so these assertions just require that the lines appear
		// somewhere in it.
		String lines = Helper.ReadStepDef().toString();
		assertTrue(lines.contains("//@description Startet die Anwendung."));
		assertTrue(lines.contains("@Given(\"^Anwendung starten mit"));
		assertTrue(lines.contains("//@description Klickt auf den Knopf."));
		assertTrue(lines.contains("@When(\"^klicke auf$\")"));
		assertFalse(lines.contains("ohne Beschreibung"));
	}

	@Test(expected = FileNotFoundException.class)
	public void readStepDefWithoutInputThrows() throws IOException
	{
		// The delete result is ignored, since the file may already be gone.
		INPUT.delete();
		Helper.ReadStepDef();
	}
}
