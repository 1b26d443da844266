#!/bin/sh
# Dev-time only (needs the registry): regenerates pom.xml = tools/pom.head.xml + the flat, pinned
# Android dependency list computed from tools/roots.txt + tools/pom.tail.xml.
set -e
cd "$(dirname "$0")/.."
python3 tools/aar-closure.py tools/roots.txt > tools/deps.xml
{ cat tools/pom.head.xml; sed 's/^/    /' tools/deps.xml; cat tools/pom.tail.xml; } > pom.xml
rm tools/deps.xml
