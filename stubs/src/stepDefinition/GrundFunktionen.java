// Stand-in for the step definitions file of a Cucumber test project, the input of Base.Generator.
// Base.Helper reads it as text; it is never compiled.
package stepDefinition;

public class GrundFunktionen
{
	//@description Startet die Anwendung mit dem Benutzer. @Screen:Login% @View:Start# @ExcelFields:Benutzer,Passwort
	@Given("^Anwendung starten mit \"([^\"]*)\"$")
	public void anwendungStarten(String benutzer)
	{
	}

	//@description Prueft den Titel der Seite. @Screen:Home% @View:Main#
	@Then("^Titel ist (\\d+)$")
	public void titelIst(int titel)
	{
	}

	//@description Klickt auf den Knopf.
	@When("^klicke auf$")
	public void klickeAuf()
	{
	}

	@When("^warte kurz$")
	public void warteKurz()
	{
	}
}
