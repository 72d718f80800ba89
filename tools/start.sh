#!/usr/bin/env bash
# Starts the program under Robolectric (its host here): the launcher activity, then the home screen and its pages.
# What the screen shows is written to target/start/home.txt (texts) and target/start/home-<page>.png (pictures).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=ProgramStartTest -Dsurefire.failIfNoSpecifiedTests=false
echo "home screen: $(pwd)/target/start/home.txt"
ls target/start
