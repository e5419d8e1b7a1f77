#!/bin/bash
while [ ! -f /tmp/s3/STOP ]; do python3 /tmp/s3/census.py > /tmp/s3/loop.log 2>&1; python3 /tmp/s3/deps/deps.py >/dev/null 2>&1 && python3 /tmp/s3/deps/closure.py > /tmp/s3/deps/closure.log 2>&1; sleep 5; done
