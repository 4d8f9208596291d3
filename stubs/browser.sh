#!/bin/sh
# Stand-in for the web browser that a clicked headline opens: prints the address it was given.
echo "browser stand-in: open $1"
