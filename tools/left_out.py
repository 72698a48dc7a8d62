#!/usr/bin/env python3
"""Recomputes tools/left-out.txt: starting from the files named on the command line (or none),
compiles with Maven and leaves out each first-commit file that has a compile error, until the
rest compiles. Usage: python3 tools/left_out.py [--keep] (--keep starts from the current list)."""
import os
import re
import subprocess
import sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(BASE, 'tools', 'left-out.txt')
SRC = os.path.join(BASE, 'target', 'app-src') + '/'

left = set()
if '--keep' in sys.argv and os.path.exists(LIST):
    left = {l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')}
while True:
    with open(LIST, 'w') as fh:
        fh.write(''.join(sorted(x + '\n' for x in left)))
    r = subprocess.run(['mvn', '-q', '-B', '-o', 'clean', 'compile'], cwd=BASE, capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = set(re.findall(re.escape(SRC) + r'([^:\[\s]+\.(?:java|kt))', out))
    print('exit', r.returncode, 'errors in', len(bad), 'files; left out', len(left), flush=True)
    if r.returncode == 0:
        break
    if not bad:
        print(out[-5000:])
        sys.exit(1)
    left |= bad
