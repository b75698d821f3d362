#!/bin/bash
# Stand-in for the game's news server: stops the server that start.sh started.
cd "$(dirname "$0")"
if [ -e run/server.pid ]; then kill "$(cat run/server.pid)" 2>/dev/null; rm run/server.pid; fi
