#!/usr/bin/env bash
# The start: builds the app and its tests, then runs the host (StartHost) under Robolectric with
# the server replacement. Commands come one a line on standard input; screenshots go to
# target/screens.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.wellatia.shopify_master.host.StartHost
