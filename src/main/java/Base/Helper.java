/*
 * Turns annotated step definitions into a searchable HTML help page. ReadStepDef reads
 * src/stepDefinition/GrundFunktionen.java line by line and writes HelpSteps.html: a header row
 * with three filter inputs, then one table row per //@description comment. A description line
 * opens the row and fills the description, Excel field, view and screen values. The line directly
 * after it supplies the step text and writes the row's cells. These values live in locals that
 * carry over between loop passes, so a description only produces cells when its step line follows
 * immediately.
 */
package Base;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class Helper {

	/**
	 * Builds the page while reading and returns the description lines plus their step lines; both
	 * streams are opened before the try and closed in its finally block.
	 */
	public static StringBuilder ReadStepDef() throws IOException 
    {
    	// Resolved against the working directory and read as UTF-8.
    	BufferedReader br = new BufferedReader(new FileReader("src/stepDefinition/GrundFunktionen.java", StandardCharsets.UTF_8));
		int lineNumber = 0;
		// Holds the counter value of the most recent description. Its start value 0 can never
		// trigger the step check, because counter value 1 is excluded below.
		int descriptionLine = 0;
    	String value = "", step ="", fields = "", view ="", screen = "";
    	// Each filter script upper-cases its input and hides rows of myTable whose chosen cell
    	// lacks that text; this one checks cell 1, the screen column.
    	String searchFilterScreen = "<script>function myFunctionScreen() {var input, filter, table, tr, td, i; "
    			+ " input = document.getElementById('myInput');"
    			+ "  filter = input.value.toUpperCase();"
    			+ "  table = document.getElementById('myTable');"
    			+ "  tr = table.getElementsByTagName('tr'); for (i = 0; i < tr.length; i++) {" 
    			+ "    td = tr[i].getElementsByTagName('td')[1];"
    			+ "   if (td) {" 
    			+ "     if (td.textContent.toUpperCase().indexOf(filter) > -1) { tr[i].style.display = '';"
    			+ "  } else {tr[i].style.display = 'none';"
    			+ "      }"
    			+ "    }"
    			+ "  }"
    			+ "}</script>";
    	// Same filter, applied to cell 2, the view column.
    	String searchFilterView = "<script>function myFunctionView() {var input, filter, table, tr, td, i; "
    			+ " input = document.getElementById('myInputView');"
    			+ "  filter = input.value.toUpperCase();"
    			+ "  table = document.getElementById('myTable');"
    			+ "  tr = table.getElementsByTagName('tr'); for (i = 0; i < tr.length; i++) {" 
    			+ "    td = tr[i].getElementsByTagName('td')[2];"
    			+ "   if (td) {" 
    			+ "     if (td.textContent.toUpperCase().indexOf(filter) > -1) { tr[i].style.display = '';"
    			+ "  } else {tr[i].style.display = 'none';"
    			+ "      }"
    			+ "    }"
    			+ "  }"
    			+ "}</script>";
    	// Same filter, applied to cell 0, the step column.
    	String searchFilterStep = "<script>function myFunctionStep() {var input, filter, table, tr, td, i; "
    			+ " input = document.getElementById('myInputStep');"
    			+ "  filter = input.value.toUpperCase();"
    			+ "  table = document.getElementById('myTable');"
    			+ "  tr = table.getElementsByTagName('tr'); for (i = 0; i < tr.length; i++) {" 
    			+ "    td = tr[i].getElementsByTagName('td')[0];"
    			+ "   if (td) {" 
    			+ "     if (td.textContent.toUpperCase().indexOf(filter) > -1) { tr[i].style.display = '';"
    			+ "  } else {tr[i].style.display = 'none';"
    			+ "      }"
    			+ "    }"
    			+ "  }"
    			+ "}</script>";
    	String idA = "\"#riverroad\"";
    	String putanjaSlike = "\"imgage/logo.png\"";
		// Creates or truncates the page in the working directory; the stylesheet and logo are
		// linked by relative paths.
		FileOutputStream fs = new FileOutputStream("HelpSteps.html");
		OutputStreamWriter out = new OutputStreamWriter(fs, StandardCharsets.UTF_8);
		out.write("<!DOCTYPE html>");
		out.write("<head>");
		out.write("<meta http-equiv='Content-Type' content='text/html; charset=utf-8'/>");
		out.write("<link rel='stylesheet' type='text/css' href='bootstrap.min.css' media='screen' />");
		out.write("<script src='https://ajax.googleapis.com/ajax/libs/jquery/3.2.1/jquery.min.js'></script>");
		out.write("<script>function showHide(id){$(document).ready(function(){$(document.getElementById(id)).toggle();});;}</script>");
		out.write(searchFilterScreen);
		out.write(searchFilterView);
		out.write(searchFilterStep);
		out.write("<title>" + "Help" + "</title>");
		out.write("</head>");
		out.write("<body>");
		out.write("<img src='image/logo.png' alt='logo' style='width:350px;height:100px'>");
		out.write("<h1 class='well' style='text-align:center'>" + "Help" + "</h1>");
		// The header row sits in its own tbody, outside myTable, so the filters never hide it.
		out.write("<table style='width:100%;' class='table-striped'>");
		out.write("<tbody>");
		out.write("<tr style=' border-bottom: solid;'>");
		out.write("<td style='padding-left:15px;'>"); 
                out.write("<input type='text' class='form-group' id='myInputStep' onkeyup='myFunctionStep()' placeholder='Step'>");
                out.write("</td>"); 
		out.write("<td style='padding-left:0px;'>"); 
                out.write("<input type='text' class='form-group' id='myInput' onkeyup='myFunctionScreen()' placeholder='Screen'>"); 
                out.write("</td>"); 
		out.write("<td style='padding-left:15px;'>");
		out.write("<input type='text' class='form-group' id='myInputView' onkeyup='myFunctionView()' placeholder='View'>");
		out.write("</td>");
		out.write("<td style='padding-left:15px;'>");
		out.write("<p style='color:green; font-size:17; font-family: verdana; text-align:center'><br>"
				+ "<strong>" + "Description" + "</strong>" + "</p>");
		out.write("</td>");
		out.write("<td>");
		out.write("<p style='color:green; font-size:17; font-family: verdana; text-align:center'><br>"
				+ "<strong>" + "Excel Fields" + "</strong>" + "</p>");
		out.write("</td>");
		out.write("</tr>");
		out.write("</tbody>");
		// Data rows go here, since the filter scripts only scan this body.
		out.write("<tbody id='myTable'>"); 
		try 
		{
			StringBuilder sb = new StringBuilder();
			String line = br.readLine();
			while (line != null) 
			{
				lineNumber++;
				// On the first pass nothing is read, so the file's first line is handled on the
				// next pass with counter value 2; the counter thus runs one ahead of the file.
				if (lineNumber != 1)
				{
					if (line.contains("//@description"))
					{
						out.write("<tr " + ">");
						sb.append(line);
						sb.append(System.lineSeparator());
						descriptionLine = lineNumber;
						value = line.replace("//@description", "");

						if (value.contains("@ExcelFields:")) 
						{
							// The marker is 13 characters long, so pocetak1 - 13 is where it
							// starts. For example, " Clicks OK @ExcelFields: Name, Age" yields
							// fields " Name, Age" and value " Clicks OK ". Fields are cut off
							// first, so markers after them are never seen.
							int pocetak1 = value.indexOf("@ExcelFields:") + ("@ExcelFields:").length();
							fields = value.substring(pocetak1, value.length());
							value = value.substring(0, pocetak1 - 13);
						}

						if (value.contains("@View:")) 
						{
							// The view is the text up to the first '#'. For example, " Opens
							// @View:Main# page" gives view "Main" and value " Opens  page".
							int start = value.indexOf("@View:") + ("@View:").length();
							int end = value.indexOf("#");
							view = value.substring(start, end);
							value = value.replace("#", "");
							value = value.replace("@View:" + view, "");
						}

						if (value.contains("@Screen:")) 
						{
							// Same scheme as the view, but the screen ends at the first '%'.
							int start = value.indexOf("@Screen:") + ("@Screen:").length();
							int end = value.indexOf("%");
							screen = value.substring(start, end);
							value = value.replace("%", "");
							value = value.replace("@Screen:" + screen, "");
						}
					}
					
					if (lineNumber == descriptionLine + 1)
					{
						sb.append(line);
						// The step is the text between the first '^' and the next '$'. This line
						// is added to sb without a line separator.
						line = line.substring(line.indexOf("^") + 1);
						line = line.substring(0, line.indexOf("$"));
						step = line;
						if (step.contains("*"))
						{
							// When the step contains '*', its last 12 characters are dropped.
							step = step.substring(0,step.length()-12);
						}
						
					}
					if (lineNumber == descriptionLine + 1) 
					{
						// Ids come from the counter, so on counter value 42 the toggles target
						// divId42 and fieldId42, which are unique per row.
						String id = "divId" + Integer.toString(lineNumber);
						String fieldId = "fieldId" + Integer.toString(lineNumber);

						out.write("\r\n" );
						out.write("<td " + "style='width:20%; padding-left:10px;'" + ">");
						out.write("<p style='text-align:left; font-style: italic;'><strong>" + step + "</strong>" + "</p>");
						out.write("</td>");
						out.write("\r\n" );
						out.write("<td " + "style='width:6%'" + ">");
						out.write("<p style='text-align:left'>" + screen + "</p>");
						out.write("</td>");
						out.write("\r\n" );
						out.write("<td " + "style='width:6%'" + ">");
						out.write("<p style='text-align:left'>" + view + "</p>");
						out.write("</td>");
						out.write("\r\n" );
						out.write("<td style='text-align:center;'" + ">");
						out.write("<div " + ">");
						out.write("<br>");
						out.write("<div " + "style='align:center;'" + "><button class='btn btn-info' id='toogleBtn' " + "onclick=showHide('"
								+ id + "')>" + "Description" + "</button></div>");
						out.write("<div style='display:none' " + "id=" + id + ">");
						out.write("<p style='text-align:center'>" + value + "</p>");
						out.write("</div>");

						out.write("</div>");
						out.write("</td>");
						out.write("<td " + "style='width:20%; padding-left:10px;'" + ">");
						// The Excel Fields button is written only if the description carried that
						// marker.
						if (!fields.equals(""))
						{
							out.write("<div" + ">");
							out.write("<br>");
							out.write("<div" + "><button class='btn btn-success' id='toogleBtn' " + "onclick=showHide('" + fieldId + "')>"
									+ "Excel Fields" + "</button></div>");
							out.write("<div style='display:none' " + "id=" + fieldId + ">");
							out.write("<p style='text-align:left;'>" + fields + "</p>");
							out.write("</div>");
							out.write("</div>");
						}
						out.write("</td>");
						// These values are set only when their marker is present, so they are
						// cleared here to keep one row's values out of the next. The description
						// and step text are overwritten on every pass instead.
						fields = "";
						view = "";
						screen = "";
						out.write("</tr>");

					}
					line = br.readLine();
				}
			}

			out.write("</tbody>");
			out.write("</table>");
			out.write("</body>");
			out.write("</html>");
			return sb;
		} finally {
			// Both streams are closed even if writing throws.
			out.close();
			br.close();
		}
    }

}
