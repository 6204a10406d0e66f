/*
 * Runs the step help page generator once and ignores the text it returns.
 */
package Base;

import java.io.IOException;

public class Generator {

	public static void main(String[] args) throws IOException {

		Helper.ReadStepDef();
	}

}
