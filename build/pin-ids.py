#!/usr/bin/env python3
"""Writes values/public.xml (and values/ids.xml) so that aapt gives every resource that res/ defines
the id that push/R.java holds. Usage: pin-ids.py R.java res-dir out-dir"""
import os, re, sys
import xml.etree.ElementTree as ET

r_java, res_dir, out_dir = sys.argv[1:4]

ids = {}
kind = None
for line in open(r_java, encoding='utf-8'):
	m = re.search(r'class (\w+) \{', line)
	if m:
		kind = m.group(1)
		continue
	m = re.search(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
	if m and kind != 'styleable':
		ids[(kind, m.group(1))] = int(m.group(2), 0)

defined = set()
view_ids = set()
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'integer': 'integer',
	'bool': 'bool', 'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'plurals': 'plurals',
	'attr': 'attr'}
for d in sorted(os.listdir(res_dir)):
	kind = d.split('-')[0]
	for f in sorted(os.listdir(os.path.join(res_dir, d))):
		path = os.path.join(res_dir, d, f)
		if f.endswith('.xml'):
			view_ids.update(re.findall(r'@\+id/(\w+)', open(path, encoding='utf-8').read()))
		if kind != 'values':
			defined.add((kind, f.split('.')[0]))
			continue
		for el in ET.parse(path).getroot().iter():
			name = el.get('name')
			if el.tag == 'item' and el.get('type'):
				defined.add((el.get('type'), name))
			elif el.tag in VALUE_TAGS and name and not name.startswith('android:'):
				defined.add((VALUE_TAGS[el.tag], name))

os.makedirs(os.path.join(out_dir, 'values'), exist_ok=True)
with open(os.path.join(out_dir, 'values', 'ids.xml'), 'w', encoding='utf-8') as out:
	out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
	for name in sorted(view_ids - {n for k, n in defined if k == 'id'}):
		out.write('\t<item type="id" name="%s"/>\n' % name)
	out.write('</resources>\n')
defined.update(('id', n) for n in view_ids)
with open(os.path.join(out_dir, 'values', 'public.xml'), 'w', encoding='utf-8') as out:
	out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
	for kind, name in sorted(defined):
		key = (kind, name.replace('.', '_'))
		if key in ids:
			out.write('\t<public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, ids[key]))
	out.write('</resources>\n')
