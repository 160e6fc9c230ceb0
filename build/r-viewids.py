#!/usr/bin/env python3
"""Adds the nested class R.ViewIds to the generated R of the packages named on the command line: the code of
com.elmelix.unite.digitalplatform reads some view ids as R.ViewIds.<name> and others, of the same layouts, as
R.id.<name>, so ViewIds holds the same values as R.id. Usage: r-viewids.py R_DIR PACKAGE..."""
import os, re, sys
for pkg in sys.argv[2:]:
    path = os.path.join(sys.argv[1], *pkg.split('.'), 'R.java')
    if not os.path.exists(path):
        continue
    src = open(path).read()
    if 'class ViewIds' in src:
        continue
    m = re.search(r'    public static final class id \{\n(.*?)\n    \}\n', src, re.S)
    if m:
        src = src.replace(m.group(0), m.group(0) + '    public static final class ViewIds {\n' + m.group(1) + '\n    }\n', 1)
        open(path, 'w').write(src)
