// The README's start: loads the mod through the host stand-in, as the launcher would, and prints what it registered.
package driver;

import java.nio.file.*;
import java.util.*;

public final class Example {
	private Example() {}

	public static void main(String[] args) {
		Path config = Path.of(args.length > 0 ? args[0] : "run/config");
		System.out.print(Host.load(config, Set.of()).describe());
	}
}
